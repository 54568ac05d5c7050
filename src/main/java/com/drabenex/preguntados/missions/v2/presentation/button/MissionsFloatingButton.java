/*
 * A relative layout that inflates the missions button layout into itself, shows or hides a
 * notification badge, and runs a pulse with no end. The pulse is an AnimatorSet of two 500 ms
 * scale steps, from 1.0 to 1.1 and back. A RestartListener starts the set again each time it ends,
 * so it loops until cancelAnimation removes the listener and cancels it. release cancels the set
 * and drops it, so a later startPulse builds a new one.
 */
package com.drabenex.preguntados.missions.v2.presentation.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.pro.R;

public final class MissionsFloatingButton extends RelativeLayout {
    /**
     * Holds the pulse set; null means none has been built or it was released, and startPulse
     * checks this before building one.
     */
    private AnimatorSet animatorSet;

    public MissionsFloatingButton(Context context) {
        super(context);
        inflate(getContext(), R.layout.float_button_missions, this);
    }

    public MissionsFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.float_button_missions, this);
    }

    public final void showNotification() {
        ((FrameLayout) findViewById(R.id.missionNotificationView)).setVisibility(VISIBLE);
    }

    public final void hideNotification() {
        ((FrameLayout) findViewById(R.id.missionNotificationView)).setVisibility(INVISIBLE);
    }

    /**
     * Builds and starts the set only when none exists, so repeated calls during a pulse do
     * nothing. After cancelAnimation without release, the set remains and this call will not start
     * it again.
     */
    public final void startPulse() {
        if (animatorSet == null) {
            ObjectAnimator scaleUp = createScaleAnimator(1.0f, 1.1f);
            ObjectAnimator scaleDown = createScaleAnimator(1.1f, 1.0f);
            animatorSet = new AnimatorSet();
            if (animatorSet != null) {
                animatorSet.playSequentially(scaleUp, scaleDown);
            }
            runAnimation();
        }
    }

    private Animator.AnimatorListener createListener(AnimatorSet animatorSet) {
        return new RestartListener(animatorSet);
    }

    // Restarts the given animation set every time it ends.
    public static final class RestartListener implements Animator.AnimatorListener {
        final AnimatorSet animatorSet;

        RestartListener(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        /**
         * Restarting from the end callback is what makes the two-step pulse repeat forever.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.animatorSet != null) {
                animatorSet.start();
            }
        }
    }

    /**
     * Animates scaleX and scaleY together on this view so the button grows and shrinks evenly; one
     * full pulse of two steps takes 1000 ms.
     */
    private ObjectAnimator createScaleAnimator(final float from, final float to) {
        return ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to)
        ).setDuration(500);
    }

    public final void release() {
        cancelAnimation();
        animatorSet = null;
    }

    /**
     * Each call attaches a further restart listener to the current set before starting it.
     */
    public final void runAnimation() {
        if (animatorSet != null) {
            animatorSet.addListener(createListener(animatorSet));
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise start the set again at once.
     */
    public final void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
