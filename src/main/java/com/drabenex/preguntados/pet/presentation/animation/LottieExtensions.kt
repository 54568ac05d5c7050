/*
 * Adds a Lottie view extension that registers one Animator listener built from up to four lambdas,
 * with each callback that is left out defaulting to a private function that does nothing.
 */
package com.drabenex.preguntados.pet.presentation.animation

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.addListener(
    onStart: () -> Unit = ::emptyOnStart,
    onRepeat: () -> Unit = ::emptyOnRepeat,
    onCancel: () -> Unit = ::emptyOnCancel,
    onEnd: () -> Unit = ::emptyOnEnd
) {
    addAnimatorListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) = onStart()

        override fun onAnimationRepeat(animator: Animator) = onRepeat()

        override fun onAnimationCancel(animator: Animator) = onCancel()

        override fun onAnimationEnd(animator: Animator) = onEnd()


    })
}

/**
 * These no-op defaults let a caller pass only the events it needs, for example just onEnd.
 */
private fun emptyOnStart() = Unit

private fun emptyOnRepeat() = Unit

private fun emptyOnCancel() = Unit

private fun emptyOnEnd() = Unit
