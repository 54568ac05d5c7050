package com.drabenex.preguntados.ladder.presentation.summary

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/*
    Zooms to animate the given view from scale 0 to 1.1 for 250 milliseconds and to 1 again for 100
    milliseconds.
 */
fun bounceIn(view: View, onAnimationEnded: (() -> Unit)? = null) {
    // Any earlier scale is discarded so the view always grows from nothing.
    view.scaleX = 0f
    view.scaleY = 0f

    view.animate()
        .scaleX(1.1f)
        .scaleY(1.1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            // Settles the 1.1 overshoot back to 1, so the whole bounce takes 350 ms; the callback
            // waits for this phase.
            view.identityScale(100, onAnimationEnded)
        }
        .start()
}

/*
    Shows the given view with the bounce of bounceIn.
 */
fun animateIn(view: View, onAnimationEnded: (() -> Unit)? = null) = bounceIn(view, onAnimationEnded)

/*
    Hides the given view by zooming it to scale 0.
 */
fun animateOut(view: View, onAnimationEnded: (() -> Unit)?) = scaleOut(view, onAnimationEnded)

/*
    Zooms to scale 0 the given view.
 */
private fun scaleOut(view: View, onAnimationEnded: (() -> Unit)?) {
    view.animate()
        .scaleX(0f)
        .scaleY(0f)
        .setDuration(250)
        .withEndAction {
            // withEndAction is skipped if the animation is cancelled, so the callback may never
            // run.
            onAnimationEnded?.invoke()
        }
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

/*
    Scales the view to 1 (identity scale) for the given duration.
 */
fun View.identityScale(duration: Long, onAnimationEnded: (() -> Unit)? = null) {
    val animX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f)
    val animY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f)

    AnimatorSet().setDuration(duration)
        .apply {
            interpolator = AccelerateDecelerateInterpolator()
            // Both axes share the set's duration and interpolator.
            playTogether(animX, animY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // Also called after a cancel, so the callback runs either way.
                override fun onAnimationEnd(animator: Animator) {
                    onAnimationEnded?.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })
        }.start()
}
