/*
 * Custom layout that inflates the single-mode floating button and can pulse it endlessly.
 * startPulse builds one AnimatorSet, and start() attaches a LoopingAnimatorListener so the set
 * restarts on each end. stop() detaches listeners and cancels. release() also drops the set, so a
 * later startPulse builds a fresh one.
 */
package com.drabenex.preguntados.singlemode.presentation.floatingbutton.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.pro.R;

public class SingleModeButton extends RelativeLayout {

    /**
     * Null until startPulse runs and again after release. Every public method checks it, so
     * calling them out of order does nothing rather than fail.
     */
    private AnimatorSet animatorSet;

    public SingleModeButton(final Context context) {
        super(context);
        inflate(getContext(), R.layout.single_mode_floating_button, this);
    }

    public SingleModeButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.single_mode_floating_button, this);
    }

    public final void startPulse() {
        // Guards against building a second set, so repeated calls while a pulse exists do nothing.
        if (animatorSet == null) {
            ObjectAnimator scalePlus = createScaleAnimator(1, 1.1f);
            ObjectAnimator scaleMinus = createScaleAnimator(1.1f, 1);

            animatorSet = new AnimatorSet();
            // The two steps play one after the other. With 500 ms each, one pulse grows from 1 to
            // 1.1 and back to 1 in 1000 ms, then the loop listener restarts it.
            animatorSet.playSequentially(scalePlus, scaleMinus);
            start();
        }
    }

    private Animator.AnimatorListener createLoopListener(final AnimatorSet animatorSet) {
        return new LoopingAnimatorListener(animatorSet);
    }

    /**
     * Animates scaleX and scaleY together on this view, so the button grows evenly around its
     * pivot.
     */
    private ObjectAnimator createScaleAnimator(final float from, final float to) {
        PropertyValuesHolder propertyX = PropertyValuesHolder.ofFloat("scaleX", from, to);
        PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("scaleY", from, to);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyX, propertyY);
        objectAnimator.setDuration(500);
        return objectAnimator;
    }

    public final void release() {
        stop();
        animatorSet = null;
    }

    /**
     * stop() removes all listeners, so start() re-adds the loop listener each time. That lets a
     * stopped pulse resume looping.
     */
    public final void start() {
        if (animatorSet != null) {
            animatorSet.addListener(createLoopListener(animatorSet));
        }

        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public final void stop() {
        if (animatorSet != null) {
            // Listeners must go before cancel. Otherwise the end callback fired by cancel would
            // start the set again and the pulse would never stop.
            animatorSet.removeAllListeners();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

}
