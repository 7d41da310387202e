/*
 * Shows a text view that can switch between a shortened version with a coloured "...Read More"
 * suffix and the full text. Every setText call stores the full text and precomputes the shortened
 * copy. The click listener toggles the expanded flag, and updateDisplayedText pushes the chosen
 * version to the base TextView.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evbedor.otv.R;


public class ExpandableTextView extends AppCompatTextView {

    /**
     * The full text as last passed to setText, kept so that toggling can restore it.
     */
    private CharSequence originalText;
    /**
     * The shortened copy of originalText, or originalText itself when it fits within trimLength.
     */
    private CharSequence displayedText;
    private int trimLength;
    /**
     * Remembered from setText so that later redisplays reuse the same buffer type.
     */
    private BufferType bufferType;
    /**
     * True selects displayedText, the shortened copy, so text is shown trimmed until the first
     * click.
     */
    private boolean expanded = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Trim length comes from the trimLength attribute, 300 when unset.
        trimLength = a.getInt(R.styleable.ExpandableTextView_trimLength, 300);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaRegular.otf"));


        a.recycle();

        // Each click flips the flag and redisplays, toggling between the shortened and the full
        // text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                updateDisplayedText();
            }
        });

    }

    private CharSequence getDisplayableText() {
        return expanded ? displayedText : originalText;
    }

    @SuppressWarnings("deprecation")
    private Spanned readMoreSpan() {
        Spanned span;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            span = Html.fromHtml("<font color=\"#6441A4\">...Read More</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            span = Html.fromHtml("<font color=\"#6441A4\">...Read More</font>");
        }

        return span;
    }

    private CharSequence trimText(CharSequence text) {
        if (text != null && text.length() > trimLength) {
            // The builder copies characters 0 to trimLength inclusive, so with trimLength 300 a
            // 400-character text keeps 301 characters, followed by the suffix.
            return new SpannableStringBuilder(text, 0, trimLength + 1).append(readMoreSpan());
        } else {
            // Null text and text no longer than trimLength are shown unchanged, with no suffix.
            return text;
        }
    }

    private void updateDisplayedText() {
        // Calls super.setText so that the overridden setText does not replace originalText with
        // the displayed version.
        super.setText(getDisplayableText(), bufferType);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    /**
     * Every text set from outside goes through here, so the shortened copy is always computed from
     * the full text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        displayedText = trimText(originalText);
        bufferType = type;
        updateDisplayedText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Recomputes the shortened copy at once so the new length takes effect without another
        // setText call.
        displayedText = trimText(originalText);
        updateDisplayedText();
    }
}
