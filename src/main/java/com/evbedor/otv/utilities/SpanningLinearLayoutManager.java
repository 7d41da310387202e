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
        return o0() - f0() - e0();
    }

    private int getVerticalSpace() {
        return W() - d0() - g0();
    }

    /**
     * This method allows children to scale themselves such that their dimensions
     * divide the spanning scrollview evenly.
     * @param child RecyclerView.LayoutParams
     * @return RecyclerView.LayoutParams
     */
    @SuppressWarnings("ConstantConditions")
    private RecyclerView.p sizeChild(RecyclerView.p child) {
        if (p2() == HORIZONTAL) {

            // Rounded to nearest: a space of 1000 over Y() of 3 gives 333 each, so sizes may not
            // sum exactly to the space.
            child.width = (int) Math.round((double) getHorizontalSpace() / (double) Y());
        } else if (p2() == VERTICAL) {

            // If Y() returns 0 the quotient is infinite, Math.round gives Long.MAX_VALUE and the
            // int cast yields -1.
            child.height = (int) Math.round((double) getVerticalSpace() / (double) Y());

        }
        return child;
    }

    /**
     * All three creation overrides pass new params through sizeChild, so every child is sized the
     * same way.
     */
    @Override
    public RecyclerView.p D() {
        RecyclerView.p param = super.D();

        return sizeChild(param);
    }

    @Override
    public RecyclerView.p E(Context c, AttributeSet attrs) {
        RecyclerView.p param = super.E(c, attrs);

        return sizeChild(param);
    }

    @Override
    public RecyclerView.p F(ViewGroup.LayoutParams lp) {
        RecyclerView.p param = super.F(lp);

        return sizeChild(param);
    }

    @Override
    public boolean m(RecyclerView.p lp) {
        return super.m(lp);
    }

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public boolean k() {
        return false;
    }
}
