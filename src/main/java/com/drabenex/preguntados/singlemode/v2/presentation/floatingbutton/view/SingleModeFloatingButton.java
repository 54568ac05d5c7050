/*
 * Adds a pulsing scale animation to an inflated floating button layout. startPulse builds the
 * animator set once and plays it, and reset cancels it and drops it so the next startPulse builds
 * a fresh one. playAnimation and cancelAnimation act on whatever set currently exists and do
 * nothing when there is none.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.pro.R;

public class SingleModeFloatingButton extends RelativeLayout {

    /**
     * Null until startPulse builds it, and null again after reset; being non-null is what stops
     * startPulse from building and starting a second set.
     */
    private AnimatorSet animatorSet;

    public SingleModeFloatingButton(Context context) {
        super(context);
        init();
    }

    public SingleModeFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        View.inflate(getContext(), R.layout.single_mode_floating_button_v2, this);
    }

    /**
     * Repeated calls while a set exists do nothing, so the pulse is never restarted or stacked;
     * call reset first to build it again.
     */
    public final void startPulse() {
        if (animatorSet == null) {
            ObjectAnimator pulseIn = createPulseAnimator(1f, 1.1f);
            ObjectAnimator pulseOut = createPulseAnimator(1.1f, 1f);

            animatorSet = new AnimatorSet();
            if(animatorSet != null) {
                animatorSet.playSequentially(pulseIn, pulseOut);
            }

            playAnimation();
        }
    }

    /**
     * Cancelling before dropping the reference matters, since a dropped but still running set
     * could no longer be stopped from here.
     */
    public final void reset() {
        cancelAnimation();
        animatorSet = null;
    }

    public final void playAnimation() {
        if(animatorSet != null) {
            animatorSet.start();
        }
    }

    public final void cancelAnimation() {
        if(animatorSet != null) {
            animatorSet.cancel();
        }
    }

    // Scales the button on both axes, reversing endlessly.
    private final ObjectAnimator createPulseAnimator(float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(
                        "scaleX",
                        start,
                        end
                ),
                PropertyValuesHolder.ofFloat(
                        "scaleY",
                        start,
                        end
                )
        );

        // Each pass lasts 500 ms, and with REVERSE the first animator goes 1 to 1.1 and back to 1,
        // so the view grows by at most 10%.
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);

        return objectAnimator;
    }

}
