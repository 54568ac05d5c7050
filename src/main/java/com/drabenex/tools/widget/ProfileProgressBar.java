package com.drabenex.tools.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabenex.tools.R;

/**
 * Wins against losses as one bar: the won share from the left in one colour, the lost share in
 * another. startAnimation grows the won share from nothing to its value; with no games played the
 * bar is split in half.
 */
public class ProfileProgressBar extends View {

    private static final long ANIMATION_DURATION = 800;

    private final Paint wonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lostPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int wins;
    private int loses;
    private float shownShare = 0.5f;
    private ValueAnimator animator;

    public ProfileProgressBar(Context context) {
        super(context);
    }

    public ProfileProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public void setLoses(int loses) {
        this.loses = loses;
    }

    /**
     * The share of the bar that the wins take, 0.5 when there are no games.
     */
    private float getWonShare() {
        int total = wins + loses;
        return total == 0 ? 0.5f : (float) wins / total;
    }

    /**
     * Takes the colours and shows the current values without animation.
     */
    public void refresh() {
        wonPaint.setColor(ContextCompat.getColor(getContext(), R.color.profile_progress_won));
        lostPaint.setColor(ContextCompat.getColor(getContext(), R.color.profile_progress_lost));
        shownShare = getWonShare();
        invalidate();
    }

    public void startAnimation() {
        cancelAnimation();
        if (wonPaint.getColor() == lostPaint.getColor()) {
            refresh();
        }
        animator = ValueAnimator.ofFloat(0f, getWonShare());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            shownShare = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean isInAnimation() {
        return animator != null && animator.isRunning();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        shownShare = getWonShare();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = getWidth() * shownShare;
        canvas.drawRect(0, 0, split, getHeight(), wonPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), lostPaint);
    }
}
