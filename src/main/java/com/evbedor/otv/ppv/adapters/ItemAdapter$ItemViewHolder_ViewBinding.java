package com.evbedor.otv.ppv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {
    target.itemImage = Utils.c(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemText = Utils.c(source, R.id.item_text, "field 'itemText'", TextView.class);
  }
}
