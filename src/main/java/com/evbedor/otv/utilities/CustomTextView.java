package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import e.e.resources.ResourceIds;

/**
 * Reads a font file name from index 0 of ResourceIds.attrIdsOne and loads it from assets/fonts;
 * with no name the default typeface stays.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.attrIdsOne);
            String font = a.getString(0);

            if (font != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
                setTypeface(myTypeface);
            }

            a.recycle();
        }
    }
}
