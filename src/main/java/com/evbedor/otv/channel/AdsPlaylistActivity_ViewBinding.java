/*
 * Binds views for AdsPlaylistActivity in the ButterKnife style: the constructor finds the required
 * views by id, stores them in the activity's fields and wires the learn-more button to
 * submitButton. unbind undoes this once.
 */
package com.evbedor.otv.channel;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class AdsPlaylistActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View learnMoreBtnView;

    private AdsPlaylistActivity target;

    public AdsPlaylistActivity_ViewBinding(final AdsPlaylistActivity adsPlaylistActivity, View view) {
        this.target = adsPlaylistActivity;
        adsPlaylistActivity.exoToolbar = Utils.findRequiredViewAsType(view, R.id.exo_toolbar, "field 'exoToolbar'", Toolbar.class);
        adsPlaylistActivity.mediaNameTxt = Utils.findRequiredViewAsType(view, R.id.media_name, "field 'mediaNameTxt'", TextView.class);
        View learnMoreBtn = Utils.findRequiredView(view, R.id.learn_more_btn, "method 'submitButton'");
        this.learnMoreBtnView = learnMoreBtn;
        // The debouncing listener drops rapid repeat clicks before calling submitButton.
        learnMoreBtn.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                adsPlaylistActivity.submitButton(view);
            }
        });
    }

    @Override
    public void unbind() {
        AdsPlaylistActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exoToolbar = null;
        target.mediaNameTxt = null;

        learnMoreBtnView.setOnClickListener(null);
        learnMoreBtnView = null;
    }
}
