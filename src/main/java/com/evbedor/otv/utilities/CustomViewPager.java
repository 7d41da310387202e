/*
 * Acts as a ViewPager whose swipe paging can be switched off. While paging is disabled, both touch
 * handlers report that they did not handle the event.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts enabled, so it behaves like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Declining to intercept lets child views keep receiving the touch stream; only touch
            // handling is blocked, and nothing here stops page changes made from code.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
