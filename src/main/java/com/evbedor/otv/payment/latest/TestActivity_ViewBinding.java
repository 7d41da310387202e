/*
 * Connects TestActivity's bound fields to views found under the given root, and routes
 * history-button clicks to showHistory. Each lookup uses a required-view helper that throws when
 * the id is absent, naming the field or method in its message. unbind detaches only the click
 * listener.
 */
package com.evbedor.otv.payment.latest;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class TestActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View historyButton;
    public TestActivity_ViewBinding(TestActivity testActivity, View view) {
        testActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbarTopUp, "field 'toolbar'", Toolbar.class);
        testActivity.layoutCountry = Utils.findRequiredViewAsType(view, R.id.layoutCountry, "field 'layoutCountry'", ConstraintLayout.class);
        testActivity.searchBarCountryEditText = Utils.findRequiredViewAsType(view, R.id.search_bar_country_edit_text, "field 'searchBarCountryEditText'", EditText.class);
        testActivity.countryRecyclerView = Utils.findRequiredViewAsType(view, R.id.countryRecyclerView, "field 'countryRecyclerView'", RecyclerView.class);
        testActivity.layoutMenu = Utils.findRequiredViewAsType(view, R.id.layoutMenu, "field 'layoutMenu'", ConstraintLayout.class);
        testActivity.recyclerViewMenu = Utils.findRequiredViewAsType(view, R.id.recyclerViewMenu, "field 'recyclerViewMenu'", RecyclerView.class);
        testActivity.adViewLl = Utils.findRequiredViewAsType(view, R.id.adView_ibt, "field 'adViewLl'", LinearLayout.class);
        final View historyView = Utils.findRequiredView(view, R.id.imageBtnHistory, "method 'showHistory'");
        historyButton = historyView;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap opens the history screen once.
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                testActivity.showHistory();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity's bound fields keep their views; only the button's listener and this
        // reference are cleared.
        historyButton.setOnClickListener(null);
        historyButton = null;
    }

}
