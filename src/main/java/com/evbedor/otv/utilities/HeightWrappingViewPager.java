/*
 * Makes a ViewPager size itself to its content. When the height spec is not EXACTLY, each attached
 * page is measured with unlimited height. The tallest page plus padding becomes a fixed height,
 * and the normal ViewPager measure then runs with it.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, when its height is wrap_content, takes the height of its tallest page.
 */
public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY spec skips this block and is passed on unchanged.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // Measures every page with unlimited height and keeps the tallest.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Gives the child the pager's width spec and an UNSPECIFIED height, so each page
                // reports its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Example: pages of 200 and 350 px with 8 px padding top and bottom give 366.
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the parent's limit still caps the result; a 300 px limit turns 366
                // into 300.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // The result is sent on as EXACTLY, so the final measure fixes the pager at that
            // height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
