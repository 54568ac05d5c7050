/*
 * Static helpers that put a Lottie character view into one of three states. The first is a
 * one-shot win segment that chains into an endlessly repeating segment, the second is that
 * repeating segment alone, and the third is a still idle frame. Each helper first cancels whatever
 * animation is running, so the calls can replace one another in any order.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public final class CharactersViewKt {

    // Plays frames 2-11 once, then switches to the looping segment
    static final void playWinAnimation(final LottieAnimationView view) {
        view.cancelAnimation();
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes every listener on the view, this one included, before the loop starts,
                // so the end of a later animation does not re-enter the chain.
                view.removeAllAnimatorListeners();
                CharactersViewKt.playLoopAnimation(view);
            }
        });
        view.setRepeatCount(0);
        view.setMinAndMaxFrame(2, 11);
        view.playAnimation();
    }

    private static final void playLoopAnimation(LottieAnimationView view) {
        view.cancelAnimation();
        // INFINITE repeats forever, and RESTART starts each pass from the segment start.
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.setRepeatMode(LottieDrawable.RESTART);
        view.setMinAndMaxFrame(12, 999);
        view.playAnimation();
    }

    static final void showIdleFrame(LottieAnimationView view) {
        view.cancelAnimation();
        view.setRepeatCount(0);
        // Frame 12 is where the looping segment begins, so the idle pose matches the loop's first
        // frame.
        view.setFrame(12);
    }
}
