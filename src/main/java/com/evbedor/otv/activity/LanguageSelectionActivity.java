/*
 * Shows the language choices in a two-column grid and, when the continue button is tapped, saves
 * the adapter's selection, applies the saved language and moves on to IntermediateActivity.
 * onCreate binds the views, hooks the button to onClick and creates the adapter that onClick later
 * uses. The adapter is also handed the continue button itself.
 */
package com.evbedor.otv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.LanguageListAdapter;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;

public class LanguageSelectionActivity  extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate. Clicks are only delivered after onCreate returns, so onClick always
     * finds it set.
     */
    private LanguageListAdapter languageAdapter;
    @BindView(R.id.recyclerViewLanguage) RecyclerView recyclerViewLanguage;
    @BindView(R.id.continueBtn) Button continueBtn;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continueBtn:
                // The selection is saved before applySavedLanguage runs so that the new choice is
                // the one applied. finish removes this screen, so back from IntermediateActivity
                // does not return here.
                languageAdapter.saveSelection();
                AppHelper.applySavedLanguage(LanguageSelectionActivity.this);

                Intent intent = new Intent(LanguageSelectionActivity.this, IntermediateActivity.class);
                startActivity(intent);
                finish();


                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);

        ButterKnife.bind(this);

        continueBtn.setOnClickListener(this);
        recyclerViewLanguage.setLayoutManager(new GridLayoutManager(this,2));
        // The span count of 2 must match the GridLayoutManager above so the spacing is spread over
        // the right number of columns.
        recyclerViewLanguage.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        recyclerViewLanguage.setHasFixedSize(true);
        // The cast needs the RecyclerView's parent layout to supply MarginLayoutParams, or it
        // throws ClassCastException. The margins are raw pixels: 50 on the left, top and right and
        // none at the bottom.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerViewLanguage.getLayoutParams();
        int left = 50;
        int top = 50;
        int right = 50;
        int bottom = 0;
        params.setMargins(left, top, right, bottom);
        recyclerViewLanguage.setLayoutParams(params);


        languageAdapter = new LanguageListAdapter(this, continueBtn);

        recyclerViewLanguage.setAdapter(languageAdapter);


    }


}
