/*
 * Shows charge progress as a horizontal progress bar split into equal segments by vertical
 * separator lines. Styled attributes set the segment count, line color, line width and animation
 * duration. `setCharges` clamps the count, converts it to a percentage of 100, and animates the
 * bar there. `setChargesWithoutAnimation` jumps straight to that value. This view listens to its
 * own animator, so when the animation ends the optional `AnimationListener` is told.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;

import com.drabenex.preguntados.R;

public class ChargeLoaderView extends LinearLayout implements Animator.AnimatorListener {
    private static final int DEFAULT_NUMBER_OF_CHARGES = 3;
    private static final int DEFAULT_CHARGE_SPACING = 10;
    private static final int MIN_CHARGE_AMOUNT = 1;
    private static final int MAX_PROGRESS = 100;
    protected static final int PROGRESS_ANIM_DURATION = 1000;
    private static final int START_Y = 0;
    private static final String KEY_PROGRESS = "progress";

    private final Paint paint = new Paint();

    private int maxNumberOfCharges;
    private int currentNumberOfCharges;
    private int backgroundColor;
    private int chargeSpacing;
    private int animDuration;
    private ProgressBar progressBar;
    /**
     * Holds only the most recently started animator, so `stopProgress` can cancel it.
     */
    private Optional<ObjectAnimator> animatorOptional = Optional.empty();
    private Optional<AnimationListener> animationListener;

    public ChargeLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ChargeLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final int getChargeProgress() {
        // Integer division runs first. With 3 charges, 100 / 3 = 33, so 2 charges give 66 and 3
        // charges give 99, not 100. `maxNumberOfCharges` must be positive, or the division throws.
        return MAX_PROGRESS / maxNumberOfCharges * currentNumberOfCharges;
    }

    public final void startProgressAnimation() {
        // Animates the bar's "progress" property from its current value to the target, through
        // `ProgressBar.setProgress`.
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, KEY_PROGRESS, getChargeProgress());
        animatorOptional = Optional.of(progressAnim);

        progressAnim.setDuration(animDuration);
        progressAnim.setInterpolator(new DecelerateInterpolator());
        progressAnim.addListener(this);
        progressAnim.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children so they sit on top of the progress bar.
        super.dispatchDraw(canvas);
        drawCharges(canvas);
    }

    // Draws a separator line at each charge boundary over the progress bar.
    public final void drawCharges(Canvas canvas) {
        final int width = canvas.getWidth();
        // For example, width 300 with 3 charges gives a step of 100. The range 1..3 excludes the
        // end, so lines are drawn at x = 100 and x = 200, with none at the edges.
        final int positionX = width / maxNumberOfCharges;
        IntStream.range(MIN_CHARGE_AMOUNT, maxNumberOfCharges)
                .map(charge -> multiply(positionX, charge))
                .forEach(n -> drawChargeLine(canvas, n));
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Without an `AttributeSet`, the count, color, spacing and duration keep their zero field
        // defaults rather than the constants.
        if (attributeSet != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.ChargeLoaderView);
            maxNumberOfCharges = styledAttrs.getInteger(R.styleable.ChargeLoaderView_eterNumberOfCharges, DEFAULT_NUMBER_OF_CHARGES);
            backgroundColor = styledAttrs.getColor(R.styleable.ChargeLoaderView_eterBackgroundColor, ContextCompat.getColor(getContext(), R.color.petroleum));
            chargeSpacing = styledAttrs.getDimensionPixelSize(R.styleable.ChargeLoaderView_eterChargeSpacing, DEFAULT_CHARGE_SPACING);
            animDuration = styledAttrs.getInt(R.styleable.ChargeLoaderView_eterAnimDurationMillis, PROGRESS_ANIM_DURATION);
            styledAttrs.recycle();
        }
        animationListener = Optional.empty();
        View view = LayoutInflater.from(context).inflate(R.layout.view_charges_loader, this, true);
        progressBar = view.findViewById(R.id.progress_bar);
        // The maximum of 100 matches `MAX_PROGRESS`, which `getChargeProgress` scales to.
        progressBar.setMax(MAX_PROGRESS);
        // Run after the attributes are read, so the paint gets the configured color and a stroke
        // width equal to the charge spacing.
        updatePaint();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public final void drawChargeLine(Canvas canvas, Integer positionX) {
        canvas.drawLine(positionX, START_Y, positionX, canvas.getHeight(), paint);
    }

    public final int clampCharges(int currentNumberOfCharges) {
        // Clamps into 0..max. For example, with max 3, 5 becomes 3 and -2 becomes 0.
        return Math.max(0, clampToMaxCharges(currentNumberOfCharges));
    }

    public final int clampToMaxCharges(int currentNumberOfCharges) {
        return Math.min(currentNumberOfCharges, maxNumberOfCharges);
    }

    public final void updatePaint() {
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(chargeSpacing);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * `Animator` also calls this after `cancel`, so `stopProgress` still notifies the listener.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        animationListener.ifPresent(AnimationListener::onAnimationFinished);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setCharges(int charges) {
        currentNumberOfCharges = clampCharges(charges);
        startProgressAnimation();
    }

    public void setChargesWithoutAnimation(int charges) {
        currentNumberOfCharges = clampCharges(charges);
        progressBar.setProgress(getChargeProgress());
    }

    public void addAnimationListener(AnimationListener animationListener) {
        // Replaces any earlier listener; only one is kept.
        this.animationListener = Optional.of(animationListener);
    }

    public void setMaxCharges(int maxNumberOfCharges) {
        this.maxNumberOfCharges = maxNumberOfCharges;
    }

    public void stopProgress() {
        animatorOptional.ifPresent(ValueAnimator::cancel);
    }

    public interface AnimationListener {
        void onAnimationFinished();
    }

    /**
     * Used by `drawCharges` to turn a segment index into its x position.
     */
    public static Integer multiply(int multiplier, Integer multiplicand) {
        return multiplicand * multiplier;
    }
}
