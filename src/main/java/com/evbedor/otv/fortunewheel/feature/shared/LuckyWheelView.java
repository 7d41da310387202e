/*
 * Draws the items as equal pie segments and spins the canvas so that a chosen segment lands under
 * the top. The setters store data and call invalidate. startLuckyWheelWithTargetIndex drives
 * rotationAngle through a ValueAnimator whose updates redraw the view, and onDraw rotates the
 * canvas by that angle before drawing. The spinning flag blocks overlapping spins, and
 * rotationAngle is brought back into one turn when a spin ends.
 */
package com.evbedor.otv.fortunewheel.feature.shared;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evbedor.otv.fortunewheel.feature.shared.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fortune wheel: one coloured segment per item, clockwise from the pointer at the top. A spin
 * turns the wheel the set number of full rounds and stops with the target segment under the
 * pointer, then reports that index. Without items the center image is the wheel's face and turns
 * with it.
 */
public class LuckyWheelView extends View {

    /**
     * Receives the index that was passed to startLuckyWheelWithTargetIndex, not one worked out
     * from the final angle.
     */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    /** Segments assumed on the wheel picture when no items are set. */
    private static final int SEGMENTS_WITHOUT_DATA = 8;

    /**
     * These paints and this oval are reused on every onDraw call instead of being allocated for
     * each frame.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Never null, because setData replaces a null argument with an empty list. The caller's list
     * is stored as is, so later changes to it appear on the next redraw.
     */
    private List<LuckyItem> items = new ArrayList<>();
    /**
     * Number of full turns added to every spin; setRound keeps it at 1 or more.
     */
    private int round = 4;
    private Drawable centerImage;
    private LuckyRoundItemSelectedListener listener;
    /**
     * Canvas rotation in degrees. It starts at 0 and lies in [0, 360) between spins.
     */
    private float rotationAngle;
    /**
     * True from the start of a spin until onAnimationEnd clears it.
     */
    private boolean spinning;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp converted to pixels through scaledDensity, so the label size follows the user's
        // font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> data) {
        items = data != null ? data : new ArrayList<LuckyItem>();
        invalidate();
    }

    public void setRound(int round) {
        // Any value below 1, including 0 and negative numbers, becomes 1, so every spin ends at
        // least one full turn past its start.
        this.round = Math.max(1, round);
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    private int segmentCount() {
        // One segment per item. With no items it uses the count assumed for the wheel picture, so
        // a target index can still be mapped to an angle.
        return items.isEmpty() ? SEGMENTS_WITHOUT_DATA : items.size();
    }

    /**
     * Ignored while a spin runs. The listener hears the index once the wheel stands still.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        // A call made during a spin is dropped, and its index is never reported.
        if (spinning) {
            return;
        }
        spinning = true;
        // Example: with 8 segments the sweep is 45 degrees. The middle of segment 2 lies 112.5
        // degrees clockwise from the top, so target = 360 - 112.5 = 247.5, and turning the canvas
        // 247.5 degrees clockwise brings that middle to the top.
        float sweep = 360f / segmentCount();
        // segment i spans [i * sweep, (i + 1) * sweep) clockwise from the top; its middle must
        // end under the pointer
        float target = (360f - (index * sweep + sweep / 2f)) % 360f;
        // Java's % keeps the sign of the dividend, so an index at or beyond the segment count
        // gives a negative value. For example, index 8 of 8 gives -22.5, which this step moves to
        // 337.5.
        if (target < 0) {
            target += 360f;
        }
        // After a finished spin, rotationAngle is already in [0, 360), so the wheel starts exactly
        // where it stopped and does not jump.
        float start = rotationAngle % 360f;
        // The end value is round full turns plus target. For example, round 4 and target 247.5
        // give 1687.5. Because start is below 360, the wheel always travels more than (round - 1)
        // full turns.
        ValueAnimator animator = ValueAnimator.ofFloat(start, round * 360f + target);
        // The duration grows with the number of rounds; round 4 gives 1000 + 2000 = 3000 ms.
        animator.setDuration(1000L + round * 500L);
        // Deceleration makes the wheel slow down smoothly as it reaches the target angle.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reducing the angle modulo 360 does not change what is drawn, since rotation
                // repeats every 360 degrees, and it gives the next spin a start value in [0, 360).
                rotationAngle %= 360f;
                spinning = false;
                invalidate();
                // The listener is optional; without one the spin simply ends.
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content box inside the padding. The wheel is the largest circle that fits in it,
        // centered in the box.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // Skips drawing before layout, or when the padding leaves no room, so that no degenerate
        // oval is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The save/restore pair limits the rotation to the segments and to the image that serves
        // as the wheel's face. The small center image drawn after restore stays upright.
        canvas.save();
        canvas.rotate(rotationAngle, cx, cy);
        float sweep = 360f / segmentCount();
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Canvas angles run clockwise from 3 o'clock, so -90 moves segment 0 to start at 12
            // o'clock. This matches the layout the spin target calculation assumes.
            float startAngle = -90f + i * sweep;
            arcPaint.setColor(item.color);
            canvas.drawArc(oval, startAngle, sweep, true, arcPaint);
            if (item.text != null) {
                double middle = Math.toRadians(startAngle + sweep / 2f);
                // The label is anchored at 65% of the radius, along the middle angle of its
                // segment.
                float x = (float) (cx + radius * 0.65f * Math.cos(middle));
                float y = (float) (cy + radius * 0.65f * Math.sin(middle));
                // Subtracting half of (ascent + descent), where ascent is negative, moves the
                // baseline so that the text is centered vertically on the anchor point.
                canvas.drawText(item.text, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
        // With no items the image fills the whole oval inside the rotated canvas, so it turns as
        // the wheel's face.
        if (centerImage != null && items.isEmpty()) {
            centerImage.setBounds((int) oval.left, (int) oval.top, (int) oval.right, (int) oval.bottom);
            centerImage.draw(canvas);
        }
        canvas.restore();

        if (centerImage != null && !items.isEmpty()) {
            // With items, the image is a square of side radius / 2 at the center, a quarter of the
            // wheel's diameter. It is drawn after restore, so it does not rotate.
            int half = (int) (radius / 4f);
            centerImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerImage.draw(canvas);
        }
    }
}
