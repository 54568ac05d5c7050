/*
 * Keeps an AnimatorSet looping: each time the listened animation ends, the held set is started
 * again. The other three callbacks do nothing. A null set is tolerated and simply stops the loop.
 */
package com.drabenex.preguntados.singlemode.presentation.floatingbutton.view;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class LoopingAnimatorListener implements Animator.AnimatorListener {

    final AnimatorSet animatorSet;

    LoopingAnimatorListener(final AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // no-op
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Restart the set so the animation keeps looping
        if (animatorSet != null) {
            // Android's cancel() also delivers onAnimationEnd after onAnimationCancel, so this
            // would restart a cancelled set unless the listener is removed before cancelling.
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        // no-op
    }
}
