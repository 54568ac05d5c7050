package com.drabenex.preguntados.treasuremine.presentation.features

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Starts from zero scale and overshoots to 1.1 over 250 ms, then settles back to 1 over 100 ms.
 * The whole bounce takes 350 ms, and onAnimationEnded runs only after the settle, not after the
 * overshoot.
 */
fun View.bounceIn(onAnimationEnded: () -> Unit) {
    scaleX = 0f
    scaleY = 0f
    animate()
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { settleScale(onAnimationEnded) }
        .start()
}

fun View.settleScale(onAnimationEnded: (() -> Unit)?) {
    animateScaleToNormal(100L, onAnimationEnded)
}

/**
 * Both axes animate together from their current scale to 1. A null onAnimationEnded means nothing
 * is called at the end.
 */
fun View.animateScaleToNormal(duration: Long, onAnimationEnded: (() -> Unit)?) {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f)

    AnimatorSet()
        .setDuration(duration)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(scaleX, scaleY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    onAnimationEnded?.invoke()
                }
            })
        }.start()
}
