/*
 * Wraps a Lottie view's animator listener in four optional lambdas, so callers pass only the
 * callbacks they need and the rest default to doing nothing.
 */
package com.drabenex.preguntados.classic.tournament.extensions

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.addAnimationListener(
    onStart: () -> Unit = {},
    onFinish: () -> Unit = {},
    onCancel: () -> Unit = {},
    onRepeat: () -> Unit = {}
) {
    // Adds a listener rather than replacing one, so calling this twice on one view runs both sets
    // of callbacks.
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = onRepeat()
        override fun onAnimationEnd(animation: Animator) = onFinish()
        override fun onAnimationStart(animation: Animator) = onStart()
        override fun onAnimationCancel(animation: Animator) = onCancel()
    })
}
