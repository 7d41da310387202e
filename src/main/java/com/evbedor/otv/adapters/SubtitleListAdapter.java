/*
 * Shows subtitle language choices from a LinkedHashMap, using its keys in insertion order as row
 * labels. The key equal to selectedLanguage, ignoring case, gets a visible indicator and the
 * rounded_bg background. Every bound row's indicator and background are collected, so a tap can
 * clear them all before marking the tapped row and passing its key to ExoplayerActivity.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SubtitleListAdapter extends RecyclerView.Adapter< SubtitleListAdapter.ViewHolder> {

    private Context context;
    private List<View> subtitleViews;
    private List<RelativeLayout> backgroundViews;
    private LinkedHashMap<String,String> languages;
    private String selectedLanguage;
    private List<String> languageKeys;
    public SubtitleListAdapter(Context context, LinkedHashMap<String,String> languages,String selectedLanguage) {
        this.context = context;
        this.languages=languages;
        this.selectedLanguage=selectedLanguage;
        subtitleViews = new ArrayList<>();
        backgroundViews = new ArrayList<>();
        // A copy of the key order, taken once. getItemCount reads the map's size, so the map must
        // not gain or lose keys after construction.
        languageKeys = new ArrayList<>(languages.keySet());
    }

    private void resetSelection() {
        for (View v : subtitleViews) {
            v.setVisibility(View.INVISIBLE);
        }
        for (RelativeLayout v : backgroundViews) {
            v.setBackgroundResource(R.drawable.rounded_bg_solid);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Added on every bind, so a recycled view can be listed repeatedly; resetSelection just
        // resets each entry again.
        subtitleViews.add(holder.view);
        backgroundViews.add(holder.relativelayout);
        holder.languageName.setText(languageKeys.get(position));


        // The background is reset first because the row may be recycled from a selected one; only
        // the selected key switches to rounded_bg.
        holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg_solid);

        if(languageKeys.get(position).equalsIgnoreCase(selectedLanguage)){
           holder.view.setVisibility(View.VISIBLE);
            holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg);
        }

        else{
            holder.view.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every collected row before marking this one, so only one row looks
                // selected. The context must be an ExoplayerActivity for the final call.
                resetSelection();
                selectedLanguage = languageKeys.get(position);
                holder.view.setVisibility(View.VISIBLE);
                holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg);
                ((ExoplayerActivity)context).changeSelectedSubtitleValue(languageKeys.get(position));
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_subtitle_item_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subtitle_text)
        TextView languageName;

        @BindView(R.id.subtitle_view)
        View view;

        @BindView(R.id.relativeLayoutBg)
        RelativeLayout relativelayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
