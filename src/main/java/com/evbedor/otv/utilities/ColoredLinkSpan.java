/*
 * Clickable text span whose only effect is styling: it draws link text in one of two fixed
 * colours, underlined or not, and its click handler does nothing.
 */
package com.evbedor.otv.utilities;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredLinkSpan extends ClickableSpan {
    private boolean alert;
    private boolean underlined = true;

    public ColoredLinkSpan(boolean alert, boolean underlined) {
        this.underlined = underlined;
        this.alert = alert;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
        // The colour string is parsed again on every redraw.
        ds.setColor(Color.parseColor(alert ? "#DF1C23" : "#6441A4"));
    }

    @Override
    public void onClick(View widget) {
    }
}
