/*
 * Shows data packs in a list with one highlighted row. getView inflates or reuses a row, records
 * its background view and styles the row from the pack's price. setSelectedPosition changes which
 * position counts as selected and resets every recorded background to the plain drawable. The
 * highlighted drawable is only applied when getView next binds the row at that position. Free
 * packs get a distinct look, so each row's default name styling is captured once at inflation and
 * restored for priced packs.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.Single_DataPack;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;

public class DataPackAdapter2 extends BaseAdapter {

    private int defaultPosition;
    private int selectedPosition = 1111111111;
    private Context context;
    private ArrayList<Single_DataPack> dataPacks;
    private LinkedList<View> backgroundViews;

    public DataPackAdapter2(Context context, ArrayList<Single_DataPack> dataPacks) {
        this.context = context;
        this.defaultPosition = defaultPosition;
        this.dataPacks = dataPacks;
        backgroundViews = new LinkedList<>();
    }

    /**
     * This method is used to set the selectedPosition, then resets the background drawables of every recorded View of the listView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        for (View v : backgroundViews)
            v.setBackgroundResource(R.drawable.datapack_bg);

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


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The holder is created with the row and stored as its tag, so a recycled row brings back
        // its holder, including the default styling captured at first inflation.
        DataPackViewHolder dpvh;
        Single_DataPack singleDataPack = dataPacks.get(position);

        if (view == null) {
            dpvh = new DataPackViewHolder();

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = vi.inflate(R.layout.individual_free_data_pack_purple, null);
            view.setTag(dpvh);
            TextView inflatedName = view.findViewById(R.id.pack_Name);
            // Captured before any pack styling is applied, so these are the layout's own values,
            // later used to undo the free-pack style on a reused row.
            dpvh.defaultNameColors = inflatedName.getTextColors();
            dpvh.defaultNameSize = inflatedName.getTextSize();
            dpvh.defaultNameTransformation = inflatedName.getTransformationMethod();

        } else {
            dpvh = (DataPackViewHolder) view.getTag();
        }

        dpvh.backgroundView = view.findViewById(R.id.view3);
        dpvh.nameView = view.findViewById(R.id.pack_Name);
        dpvh.priceView = view.findViewById(R.id.pack_Price);
        dpvh.backgroundView = view.findViewById(R.id.view3);
        backgroundViews.add(dpvh.backgroundView);

        /**
         * Sets the selected background drawable in case the selected position is
         * this view's position, also catches any exception that arises.
         */
        try {
            if (position == selectedPosition)
                dpvh.backgroundView.setBackgroundResource(R.drawable.datapack_bg_purple);
            else
                dpvh.backgroundView.setBackgroundResource(R.drawable.datapack_bg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        dpvh.nameView.setText(singleDataPack.getName());

        // A free pack has price "0" in any case. It shows the pack's tag in place of a price and a
        // white, upper-case, 23sp name; setTextSize with one argument uses scaled pixels.
        if (singleDataPack.getPrice().equalsIgnoreCase("0")) {
            dpvh.priceView.setText(singleDataPack.getTag());
            dpvh.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_txt_white));
            dpvh.nameView.setAllCaps(true);
            dpvh.nameView.setTextSize(23f);
        } else {
            // A priced pack gets back the captured color, size and transformation. Restoring the
            // transformation also undoes setAllCaps. The size was read in pixels, so it is set
            // back in pixels.
            dpvh.nameView.setTextColor(dpvh.defaultNameColors);
            dpvh.nameView.setTransformationMethod(dpvh.defaultNameTransformation);
            dpvh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpvh.defaultNameSize);
            // A non-null, non-empty promotional price wins; otherwise the price gets a "QAR "
            // prefix. Example: price "25" with promotion null or "" shows "QAR 25", and with
            // promotion "QAR 20" shows "QAR 20".
            dpvh.priceView.setText(singleDataPack.getPromotionalPrice() != null ? !singleDataPack.getPromotionalPrice().equalsIgnoreCase("") ? singleDataPack.getPromotionalPrice() : "QAR " + singleDataPack.getPrice() : "QAR " + singleDataPack.getPrice());
        }
        return view;
    }


    private static class DataPackViewHolder {
        private TextView nameView;
        private TextView priceView;
        private View backgroundView;
        private ColorStateList defaultNameColors;
        private float defaultNameSize;
        private TransformationMethod defaultNameTransformation;
    }

}
