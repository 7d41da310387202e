/*
 * Fills a list with data packs, one inflated row per pack, and reuses rows through a holder kept
 * in each view's tag. getView picks one of two looks. A free pack has a price equal to "0": its
 * tag goes in the price slot and its name is large, white and in caps. A paid pack gets the name
 * styling saved when the row was first inflated. Each row's divider is collected into
 * backgroundViews so setSelectedPosition can reset them all. The See More link switches its row
 * between the short and the long description.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.Single_DataPack;

import java.util.ArrayList;
import java.util.LinkedList;

public class DataPackAdapter extends BaseAdapter {

    private int viewTypeId;
    private ArrayList<Single_DataPack> dataPacks;
    private Context context;
    /**
     * getView compares each row's position against this value and highlights a row only on an
     * exact match.
     */
    private int selectedPosition = 1111111111;
    /**
     * Grows by one divider on every getView call, so a recycled row's divider can be listed more
     * than once; it is only walked to reset backgrounds.
     */
    private LinkedList<View> backgroundViews;

    public DataPackAdapter(Context context, ArrayList<Single_DataPack> dataPacks) {
        this.context = context;
        this.viewTypeId = viewTypeId;
        this.dataPacks = dataPacks;
        backgroundViews = new LinkedList<>();
    }

    /**
     * Resets every collected divider to the default background but highlights none; the new
     * position turns purple only when getView next draws that row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        for (View v : backgroundViews) {
            v.setBackgroundResource(R.drawable.datapack_bg);
        }
    }

    @Override
    public int getCount() {

        return dataPacks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private static class DataPackViewHolder {

        private TextView packName, packDescription, packPrice,packDescriptionLong,seeMoreTextView;
        private View divider;
        private ColorStateList defaultNameColors;
        private float defaultNameSize;
        private TransformationMethod defaultNameTransformation;
    }

    /**
     * Removes trailing newline characters one per pass, so "Data\n\n" becomes "Data" while inner
     * newlines stay; an empty or all-newline input ends as an empty sequence.
     */
    private CharSequence stripTrailingNewlines(CharSequence inputText) {
        CharSequence intermediateResult = inputText;
        while (intermediateResult.length() > 0 && intermediateResult.charAt(intermediateResult.length() - 1) == '\n') {
            intermediateResult = intermediateResult.subSequence(0, (intermediateResult.length() - 1));
        }
        return intermediateResult;
    }
    @Override
    public View getView(int position, View vw, ViewGroup viewGroup) {

        final Single_DataPack singlePack = dataPacks.get(position);
        View packView;
        DataPackViewHolder dataPackViewHolder;

        // Only a fresh inflation saves the name's default colour, size and transformation, before
        // any branch below restyles it; recycled rows reuse the saved values from their tag.
        if (vw == null) {
            dataPackViewHolder = new DataPackViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            packView = layoutInflater.inflate(R.layout.individual_bundle_pack, null);
            packView.setTag(dataPackViewHolder);
            TextView inflatedName = packView.findViewById(R.id.pack_Name);
            dataPackViewHolder.defaultNameColors = inflatedName.getTextColors();
            // getTextSize reports pixels, which is why the paid branch restores it with
            // COMPLEX_UNIT_PX.
            dataPackViewHolder.defaultNameSize = inflatedName.getTextSize();
            dataPackViewHolder.defaultNameTransformation = inflatedName.getTransformationMethod();

        } else {
            dataPackViewHolder = (DataPackViewHolder) vw.getTag();
            packView = vw;
        }

        dataPackViewHolder.divider = packView.findViewById(R.id.view3);
        dataPackViewHolder.packName = (TextView) packView.findViewById(R.id.pack_Name);
        dataPackViewHolder.packDescription = (TextView) packView.findViewById(R.id.pack_Description);
        dataPackViewHolder.packDescriptionLong= (TextView) packView.findViewById(R.id.pack_DescriptionLong);
        dataPackViewHolder.seeMoreTextView = (TextView) packView.findViewById(R.id.seeMoreTextView);
        dataPackViewHolder.packPrice = (TextView) packView.findViewById(R.id.pack_Price);
        dataPackViewHolder.divider = packView.findViewById(R.id.view3);
        backgroundViews.add(dataPackViewHolder.divider);
        try {
            // The selected row's divider is highlighted here, and every other row gets the default.
            if (position == selectedPosition) {
                dataPackViewHolder.divider.setBackgroundResource(R.drawable.datapack_bg_purple);
            } else {
                dataPackViewHolder.divider.setBackgroundResource(R.drawable.datapack_bg);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        dataPackViewHolder.packName.setText(singlePack.getName());
        // The price is compared as a string, so "0.00" takes the paid branch.
        if (singlePack.getPrice().equalsIgnoreCase("0")) {
            // A free pack shows its tag where the price goes, and its description is not trimmed
            // of newlines.
            dataPackViewHolder.packPrice.setText(singlePack.getTag());
            dataPackViewHolder.packDescription.setText(Html.fromHtml(singlePack.getDescription()));
            dataPackViewHolder.packDescriptionLong.setText(Html.fromHtml(singlePack.getDescription()));
            dataPackViewHolder.packName.setTextColor(ContextCompat.getColor(context, R.color.color_txt_white));
            dataPackViewHolder.packName.setAllCaps(true);
            // The plain setTextSize(float) takes scaled pixels, so this is 23sp; setAllCaps
            // installs a caps transformation that the paid branch has to undo.
            dataPackViewHolder.packName.setTextSize(23);
        } else {
            // A recycled row may last have shown a free pack, so colour, transformation and pixel
            // size all go back to the inflation defaults.
            dataPackViewHolder.packName.setTextColor(dataPackViewHolder.defaultNameColors);
            dataPackViewHolder.packName.setTransformationMethod(dataPackViewHolder.defaultNameTransformation);
            dataPackViewHolder.packName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataPackViewHolder.defaultNameSize);
            String price;
            // A non-empty promotional price is shown as it is, with no currency prefix; otherwise
            // the regular price gets "QAR " in front, so price "50" with a null or empty promotion
            // shows "QAR 50".
            if (singlePack.getPromotionalPrice() != null)
                if (!singlePack.getPromotionalPrice().equalsIgnoreCase("")) {
                    price = singlePack.getPromotionalPrice();
                } else {
                    price = "QAR " + singlePack.getPrice();
                }
            else {
                price = "QAR " + singlePack.getPrice();
            }
            dataPackViewHolder.packPrice.setText(price);
            dataPackViewHolder.packDescription.setText(stripTrailingNewlines(Html.fromHtml(singlePack.getDescription())));
            dataPackViewHolder.packDescriptionLong.setText(stripTrailingNewlines(Html.fromHtml(singlePack.getDescription())));
        }

        // Each bind sets a new listener that replaces the one from the row's earlier pack. getView
        // never sets these visibilities, so a recycled row keeps whichever description it last
        // showed.
        dataPackViewHolder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dataPackViewHolder.packDescriptionLong.getVisibility() == View.VISIBLE) {
                    dataPackViewHolder.seeMoreTextView.setText("See More..");
                    dataPackViewHolder.packDescriptionLong.setVisibility(View.GONE);
                    dataPackViewHolder.packDescription.setVisibility(View.VISIBLE);
                }
                else{
                    dataPackViewHolder.seeMoreTextView.setText("See Less..");
                    dataPackViewHolder.packDescriptionLong.setVisibility(View.VISIBLE);
                    dataPackViewHolder.packDescription.setVisibility(View.GONE);
                }
            }
        });


        return packView;
    }


}
