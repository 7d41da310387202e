package com.evbedor.otv.tvguide;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * @file: EpgActivity_ViewBinding.java
 * Description: ButterKnife generated class for binding views.
 */
public class EpgActivity_ViewBinding implements Unbinder {
    /**
     * Constructor of class EpgActivity_ViewBinding.
     */
    public EpgActivity_ViewBinding(EpgActivity target, View source) {
        // The toolbar uses the id toolbar_epg. The call throws if the layout lacks it or it is not
        // a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_epg, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

    }
}
