/*
 * Turns the image by driving its rotation from a ValueAnimator, with at most one animator alive at
 * a time. startIndefiniteSpin runs an endless linear turn. startSpin replaces it with a timed spin
 * that ends on the target sector and reports onWheelFinished, and suddenStopSpin can jump that
 * timed spin to its end. These calls share the spinning flag with touch handling, and every
 * rotation step passes through onRotation.
 */
package com.drabenex.preguntados.ui.game.category.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The category wheel: seven sectors (the six categories and the crown), turned until the spin's sector stands at
 * the top. It spins without end while the spin is requested, then slows down onto the target.
 */
public class CategoryWheelView extends AppCompatImageView {

    public interface ICategoryWheelListener {

        void onAnimationCancelled(long spinTime);

        void onCategoryChange(boolean clockwise);

        void onWheelFinished(Object data);

        void onWheelStarted();

        void onWheelStartedManually();
    }

    private static final int SECTORS = 7;
    private static final float SECTOR_DEGREES = 360f / SECTORS;
    private static final int TURNS = 4;
    private static final long SPIN_DURATION_MILLIS = 4000L;
    private static final long TURN_DURATION_MILLIS = 600L;
    private static final float LINEAR_TIME = 0.3f;

    private ICategoryWheelListener listener;
    private ValueAnimator animator;
    private boolean spinning;
    private boolean stoppedByUser;
    /**
     * Set only when a spin begins from idle and kept through the handover from the endless turn to
     * the timed spin, so the cancelled callback reports the time since the wheel first started.
     */
    private long spinStartTime;
    private int lastSector;

    public CategoryWheelView(Context context) {
        super(context);
    }

    public CategoryWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ICategoryWheelListener listener) {
        this.listener = listener;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startIndefiniteSpin() {
        cancelAnimator();
        spinning = true;
        spinStartTime = System.currentTimeMillis();
        float from = getRotation() % 360f;
        animator = ValueAnimator.ofFloat(from, from + 360f);
        animator.setDuration(TURN_DURATION_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::onRotation);
        animator.start();
        if (listener != null) {
            listener.onWheelStarted();
        }
    }

    /**
     * Turns the wheel onto the sector of the given index (0 to 6) and then hands the data to the listener.
     */
    public void startSpin(int target, final Object data) {
        cancelAnimator();
        if (!spinning) {
            spinning = true;
            spinStartTime = System.currentTimeMillis();
        }
        float from = getRotation() % 360f;
        // Four full turns plus the offset that brings the target to the top. For target 2, 360 - 2
        // * 51.43 = 257.14, so the wheel runs to 1697.14 degrees, which is 257.14 modulo 360;
        // target 0 runs to 1800. The start varies within one turn, so the distance covered varies
        // while the duration stays 4000 ms.
        float to = TURNS * 360f + (360f - target * SECTOR_DEGREES);
        if (to <= from) {
            to += 360f;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(SPIN_DURATION_MILLIS);
        animator.setInterpolator(new WheelInterpolator(LINEAR_TIME));
        animator.addUpdateListener(this::onRotation);
        stoppedByUser = false;
        animator.addListener(new AnimatorListenerAdapter() {
            // Runs on a natural end and on end() from suddenStopSpin, but not when cancelAnimator
            // replaces this spin, because that removes the listener first.
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (stoppedByUser && listener != null) {
                    listener.onAnimationCancelled(System.currentTimeMillis() - spinStartTime);
                }
                if (listener != null) {
                    listener.onWheelFinished(data);
                }
            }
        });
        animator.start();
    }

    /**
     * Stops a spin at once on its target sector.
     */
    public void suddenStopSpin() {
        // The endless turn has an infinite repeat count and is left running, so only the timed
        // spin qualifies. end() jumps to the final value, so the wheel still lands on the target,
        // and the end listener reports the cancel before the finish.
        if (animator != null && animator.isRunning() && animator.getRepeatCount() != ValueAnimator.INFINITE) {
            stoppedByUser = true;
            animator.end();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on an idle, enabled wheel starts it manually. While the wheel spins, an enabled
        // wheel swallows every touch, and only a disabled one hands touches to the base view.
        if (isEnabled() && !spinning && event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (listener != null) {
                listener.onWheelStartedManually();
            }
            return true;
        }
        return isEnabled() || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onRotation(ValueAnimator animation) {
        float rotation = (float) animation.getAnimatedValue();
        setRotation(rotation);
        // Truncating division counts sectors over the whole rotation, not modulo one turn; for
        // example, 1697.14 / 51.43 gives 33. A drop, such as a new spin starting back within one
        // turn or the endless turn looping to its start, is reported as not clockwise.
        int sector = (int) (rotation / SECTOR_DEGREES);
        if (sector != lastSector) {
            boolean clockwise = sector > lastSector;
            lastSector = sector;
            if (listener != null) {
                listener.onCategoryChange(clockwise);
            }
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel() because cancelling fires onAnimationEnd, which
            // would otherwise clear spinning and report a finish for the replaced spin.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
