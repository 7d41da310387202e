/*
 * Copies the version text view and toolbar from the given root into an AboutUsActivity's fields,
 * and unbind() nulls them again. A required lookup throws IllegalStateException naming the field
 * if the id is missing or the view has another type.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View view) {
        this.target = target;
        target.versionTv = Utils.findRequiredViewAsType(view, R.id.versionTextView, "field 'versionTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbarAboutUs, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTv = null;
        target.toolbar = null;
    }
}
