/*
 * Base view for the floating single-mode button, which pulses by scaling itself. setUpAnimation
 * builds the pulse set once and starts it. startAnimation and cancelAnimation act on whatever set
 * exists. resetAnimation cancels and discards the set, so the next setUpAnimation builds a fresh
 * one. Subclasses only inflate their own layout.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.floatingbutton.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class SingleModeButton extends RelativeLayout {

    /**
     * Null before setUpAnimation and after resetAnimation. That null check is what turns repeated
     * setUpAnimation calls into no-ops.
     */
    private AnimatorSet animatorSet;

    public SingleModeButton(Context context) {
        super(context);
    }

    public SingleModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setUpAnimation() {
        if (animatorSet == null) {
            ObjectAnimator bigPulse = createPulseAnimator(1F, 1.1F);
            ObjectAnimator smallPulse = createPulseAnimator(1.1F, 1F);
            animatorSet = new AnimatorSet();
            if (animatorSet != null) {
                animatorSet.playSequentially(bigPulse, smallPulse);
            }
            startAnimation();
        }
    }

    /**
     * Cancel before dropping the reference, so a running set is not left animating with nothing
     * able to stop it.
     */
    public final void resetAnimation() {
        cancelAnimation();
        animatorSet = null;
    }

    public final void startAnimation() {
        if(animatorSet != null)
            animatorSet.start();
    }

    public final void cancelAnimation() {
        if(animatorSet != null)
            animatorSet.cancel();
    }

    /**
     * Scales X and Y together from start to finish over 500 ms, then plays back in reverse
     * indefinitely. For example, 1 to 1.1 takes 500 ms and 1.1 back to 1 another 500 ms, a full
     * cycle each second.
     */
    private ObjectAnimator createPulseAnimator(float animatedValueStart, float animatedValueFinish) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(SingleModeButton.this,
                PropertyValuesHolder.ofFloat("scaleX", animatedValueStart, animatedValueFinish),
                PropertyValuesHolder.ofFloat("scaleY", animatedValueStart, animatedValueFinish));
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }
}
