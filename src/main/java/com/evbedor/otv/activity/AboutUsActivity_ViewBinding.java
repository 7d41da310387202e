package com.evbedor.otv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Assigns the activity's version text and toolbar fields from the inflated view.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Each field is looked up under its own layout id; the quoted text names that field.
     */
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View view) {
        target.versionTv = Utils.c(view, R.id.versionTextView, "field 'versionTv'", TextView.class);
        target.toolbar = Utils.c(view, R.id.toolbarAboutUs, "field 'toolbar'", Toolbar.class);
    }
}
