/*
 * Lists a fixed set of four languages as selectable cards and stages the chosen language code in
 * shared preferences. Binding highlights the card whose code matches the saved "LANGUAGE" value,
 * which defaults to "en". A tap resets every tracked card, highlights the tapped one, shows the
 * continue button and stages the new code in an editor. Nothing is written until saveSelection
 * applies that editor, so the caller must call it after a tap for the choice to persist.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {

    /**
     * Filled once in the constructor, and the order of the add calls is the row order.
     */
    private ArrayList<Language> languages;
    /**
     * One editor is shared by every tap, so only the last tapped code gets saved.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Button continueButton;
    /**
     * These three lists grow on every bind and are read only by resetSelection; a holder bound
     * twice appears twice, which just repeats the same reset.
     */
    private List<View> languageViews;
    private List<RelativeLayout> languageBackgrounds;
    private List<ViewHolder> languageHolders;

    public LanguageListAdapter(Context context, Button button) {
        this.languages = new ArrayList<>();
        continueButton = button;
        // Private preference file that holds the language code under the "LANGUAGE" key.
        this.preferences = context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        languageViews = new ArrayList<>();
        languageBackgrounds = new ArrayList<>();
        languageHolders = new ArrayList<>();

        languages.add(new Language("Default",
                context.getResources().getString(R.string.english_txt),
                R.drawable.ic_english,
                "en"));

        languages.add(new Language("Nepali",
                context.getResources().getString(R.string.nepali_txt),
                R.drawable.ic_buddha,
                "ne"));

        languages.add(new Language("Hindi",
                context.getResources().getString(R.string.hindi_txt),
                R.drawable.ic_india,
                "hi"));

        languages.add(new Language("Bengali",
                context.getResources().getString(R.string.bengali_txt),
                R.drawable.ic_bangla,
                "bn"));
    }

    /**
     * Returns every tracked card to the unselected look: indicator hidden, plain background, and
     * the name text back to its original color.
     */
    private void resetSelection() {
        for (View view : languageViews) {
            view.setVisibility(View.INVISIBLE);
        }
        for (RelativeLayout relativeLayout : languageBackgrounds) {
            relativeLayout.setBackgroundResource(R.drawable.rounded_bg_solid);
        }
        for (ViewHolder languageHolder : languageHolders) {
            languageHolder.languageName.setTextColor(languageHolder.defaultNameColor);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        languageViews.add(holder.view);
        languageBackgrounds.add(holder.relativelayout);
        languageHolders.add(holder);
        final Language language = languages.get(i);

        holder.languageLogo.setImageResource(language.getLanguageLogo());
        holder.languageName.setText(language.getLanguageNameTop());
        holder.languageNameTop.setText(language.getLanguageName());
        holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg_solid);

        // Reads the saved value, not the staged one, so a card rebound after a tap but before
        // saveSelection shows the previously saved language; with nothing saved, the default "en"
        // matches the first entry, so that entry starts highlighted.
        if (preferences.getString("LANGUAGE", "en").equalsIgnoreCase(language.getLanguageCode())) {
            holder.view.setVisibility(View.VISIBLE);
            holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg);
            // Fixed highlight color for the selected card's name text.
            holder.languageName.setTextColor(Color.parseColor("#e60000"));
        } else {
            holder.view.setVisibility(View.INVISIBLE);
            holder.languageName.setTextColor(holder.defaultNameColor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset must come first, because running it after the changes below would hide
                // the tapped card's indicator as well.
                resetSelection();
                continueButton.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
                holder.relativelayout.setBackgroundResource(R.drawable.rounded_bg);
                // Only staged here; saveSelection is what writes it.
                LanguageListAdapter.this.editor.putString("LANGUAGE", language.getLanguageCode());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the root's layout_ attributes apply, while attaching is left to
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.individual_language_item_new, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Writes the staged code asynchronously; calling it before any tap writes nothing new.
     */
    public void saveSelection() {
        editor.apply();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.language_name_top)
        TextView languageNameTop;
        @BindView(R.id.language_name)
        TextView languageName;
        @BindView(R.id.language_logo)
        ImageView languageLogo;
        @BindView(R.id.language_view)
        View view;
        @BindView(R.id.relativeLayoutBg)
        RelativeLayout relativelayout;
        ColorStateList defaultNameColor;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Captured before any bind changes the color, so it holds the layout's own text color
            // that resetSelection and unselected rows restore.
            defaultNameColor = languageName.getTextColors();
        }
    }
}
