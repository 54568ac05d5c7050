/*
 * View extension animations for a two-step bounce. The view is set to zero scale and grows to 110%
 * over 250 ms. An AnimatorSet then scales both axes back to 100% over 100 ms. The caller's
 * callback runs when that set ends. animateBounceIn is the only entry point; the other two
 * functions are private steps linked through end callbacks.
 */
@file:JvmName("AvailableFeatureViewKt")

package com.drabenex.preguntados.treasuremine.presentation.features

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

internal fun View.animateBounceIn(onAnimationEnded: () -> Unit) {
    // Starting from zero means every call bounces from nothing, even if the view was already at
    // full size.
    scaleX = 0f
    scaleY = 0f

    animate()
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            // withEndAction runs only when the grow step ends normally, so a cancelled grow never
            // reaches the shrink step or the callback.
            animateBounceOut(onAnimationEnded)
        }
        .start()
}

private fun View.animateBounceOut(onAnimationEnded: () -> Unit) {
    animateScaleDown(100, onAnimationEnded)
}

private fun View.animateScaleDown(duration: Long, onAnimationEnded: (() -> Unit)?) {

    // With a single value, each animator runs from the property's current value, 1.1 after the
    // grow step, down to 1.0.
    val scaleXDown = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f)
    val scaleYDown = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f)

    val animatorSet = AnimatorSet().apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        playTogether(scaleXDown, scaleYDown)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                // Animator also calls onAnimationEnd after a cancel, so the callback runs whether
                // the shrink finishes or is cancelled.
                onAnimationEnded?.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    }
    animatorSet.start()
}
