/*
 * Animates a view's X and Y scale together back to 1 over the given duration with ease-in-out
 * timing, then runs the optional callback when the animation ends.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.identityScale(
    duration: Long,
    onAnimationEnded: (() -> Unit)? = null
) {
    // Only the end value is given, so each animator starts from the view's current scale.
    val xScaleAnim = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f)
    val yScaleAnim = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f)
    val identityScaleSet =
        AnimatorSet().setDuration(duration)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                playTogether(xScaleAnim, yScaleAnim)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Cancelling an AnimatorSet also reports an end, so the callback runs after a
                    // cancel too.
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnded?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }

    identityScaleSet.start()
}
