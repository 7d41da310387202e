/*
 * Shows a list of PpvItem records in a RecyclerView, one row per item, with the item's title and
 * an image loaded from its URL. onCreateViewHolder inflates a row and wraps it in ItemViewHolder,
 * whose constructor binds its views by annotation. onBindViewHolder then fills those views for a
 * position.
 */
package com.evbedor.otv.ppv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.ppv.model.PpvItem;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {


    /**
     * Kept by reference, not copied, and getItemCount reads its size directly. Changes to the list
     * show only after the adapter is notified.
     */
    List<PpvItem> items;

    public ItemAdapter(List<PpvItem> items, Context context) {
        this.items = items;

    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.itemText.setText(items.get(position).getTitle());
        // The placeholder shows while the image loads or if it fails. The last argument is the
        // cache age: 1000*60*5 = 300000 ms, five minutes.
        UrlImageViewHelper.setUrlDrawable(holder.itemImage, items.get(position).getImage(), R.drawable.default_placeholder, 1000*60*5);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_person_item, parent, false);

        ItemViewHolder movieViewHolder= new ItemViewHolder(view);
        return movieViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_image)
        ImageView itemImage;

        @BindView(R.id.item_text)
        TextView itemText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Fills itemImage and itemText from itemView. This must run before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }


}
