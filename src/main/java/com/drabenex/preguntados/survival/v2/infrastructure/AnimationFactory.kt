/*
 * Builds ready-to-start Android scale animations: a one-shot bounce-in, an endless pulse and a
 * repeating shine. All three scale about the view's center, since both pivots are half of the
 * view's own size. The bounce and pulse set fillAfter so the view keeps its last frame. The shine
 * pairs a parabolic interpolator with a random start offset that is redrawn on each repeat, so its
 * flashes come at irregular intervals.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation

object AnimationFactory {

    fun createBounceAnimation(duration: Long): Animation {
        // Grows from zero to full size; with the bounce interpolator the scale overshoots visually
        // on landing, and fillAfter keeps the view at full size afterwards.
        val result = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        result.duration = duration
        result.interpolator = BounceInterpolator()
        result.fillAfter = true
        return result
    }

    fun createPulsateAnimation(duration: Long): Animation {
        val result = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f
        )
        result.duration = duration
        result.interpolator = AccelerateDecelerateInterpolator()
        // Reverse plus infinite repeat makes the view swing between 100% and 110% and back
        // forever, so the animation never ends on its own.
        result.repeatMode = Animation.REVERSE
        result.repeatCount = Animation.INFINITE
        result.fillAfter = true
        return result
    }

    fun getShineAnimation(): Animation {
        // Each 300 ms cycle starts and ends at zero scale because of the parabolic interpolator
        // below; it peaks at 1.1 at the midpoint.
        val result = ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        result.duration = 300
        result.repeatCount = Animation.INFINITE
        result.repeatMode = Animation.RESTART
        result.startOffset = randomStartOffset()
        // The curve maps progress through shineCurve: at 0.5 it gives -4*0.5*(-0.5) = 1, which is
        // full 1.1 scale, and at 1 it gives 0 again.
        result.interpolator = Interpolator { shineCurve(it) }
        result.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // Replacing the offset on every repeat gives the next cycle a fresh random pause
                // instead of reusing the first one.
                animation.startOffset = randomStartOffset()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        return result
    }

    // Random delay of 1000 to 3500 ms, in steps of 500 ms
    private fun randomStartOffset(): Long {
        // nextInt(6) yields 0 to 5, so a draw of 3 gives (3 + 2) * 500 = 2500 ms.
        return (kotlin.random.Random.nextInt(6) + 2) * 500L
    }

    // Parabola that rises from 0 to 1 at the midpoint and falls back to 0
    private fun shineCurve(x: Float): Float {
        return -4 * x * (x - 1)
    }
}
