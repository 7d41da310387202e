package com.evbedor.otv.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes every child to an equal share of the available space and disables scrolling.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {


    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    private int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * This method allows children to scale themselves such that their dimensions
     * divide the spanning scrollview evenly.
     * @param child RecyclerView.LayoutParams
     * @return RecyclerView.LayoutParams
     */
    @SuppressWarnings("ConstantConditions")
    private RecyclerView.LayoutParams sizeChild(RecyclerView.LayoutParams child) {
        if (getOrientation() == HORIZONTAL) {

            // Rounded to nearest: a space of 1000 over getItemCount() of 3 gives 333 each, so sizes may not
            // sum exactly to the space.
            child.width = (int) Math.round((double) getHorizontalSpace() / (double) getItemCount());
        } else if (getOrientation() == VERTICAL) {

            // If getItemCount() returns 0 the quotient is infinite, Math.round gives Long.MAX_VALUE and the
            // int cast yields -1.
            child.height = (int) Math.round((double) getVerticalSpace() / (double) getItemCount());

        }
        return child;
    }

    /**
     * All three creation overrides pass new params through sizeChild, so every child is sized the
     * same way.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams param = super.generateDefaultLayoutParams();

        return sizeChild(param);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams param = super.generateLayoutParams(c, attrs);

        return sizeChild(param);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams param = super.generateLayoutParams(lp);

        return sizeChild(param);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
