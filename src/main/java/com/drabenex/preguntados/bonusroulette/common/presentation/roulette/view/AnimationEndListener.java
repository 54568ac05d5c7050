/*
 * Adapts Android's animation callbacks to a single Kotlin function called when an animation ends.
 * Start and repeat events are ignored.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {
    final Function0 onAnimationEnd;

    /**
     * Package-private, so only classes in this package can build one.
     */
    AnimationEndListener(
            Function0 onAnimationEnd) {

        this.onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.onAnimationEnd.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
