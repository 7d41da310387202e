package com.evbedor.otv.adapters.alt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SeasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SeasonListAdapter$ViewHolder_ViewBinding(SeasonListAdapter.ViewHolder target,
      View source) {
    target.relativelayout = Utils.c(source, R.id.relativeLayoutTab, "field 'relativelayout'", RelativeLayout.class);
    target.tab_text = Utils.c(source, R.id.tab_text, "field 'tab_text'", TextView.class);
  }
}
