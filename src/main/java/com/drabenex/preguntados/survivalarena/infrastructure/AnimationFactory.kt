/*
 * Builds Android scale animations that grow and shrink about the view's centre. They are a
 * one-shot bounce from nothing to full size, an endless pulse up to 110%, and a repeating shine
 * pop whose start offset is re-rolled on every repeat. Each call constructs a new Animation, so
 * views never share timing state.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation

import kotlin.random.Random

object AnimationFactory {


    fun createBounceAnimation(duration: Long): Animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        this.duration = duration
        interpolator = BounceInterpolator()
        // fillAfter holds the view at full size once the bounce ends instead of reverting.
        fillAfter = true
    }

    fun createPulsateAnimation(duration: Long): Animation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        // REVERSE with INFINITE repeats grows the view to 1.1 and shrinks it back, with no end of
        // its own.
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
        fillAfter = true
    }

    fun getShineAnimation(): Animation =
            ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 300
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
                startOffset = randomStartOffset()
                // The parabola gives 0 at t=0, 1 at t=0.5 and 0 at t=1, so each 300 ms cycle
                // scales 0 → 1.1 → 0.
                interpolator = Interpolator {
                    parabolicInterpolation(it)
                }
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                        // A fresh offset on each repeat keeps the pause before every pop
                        // irregular.
                        animation.startOffset = randomStartOffset()
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {}
                })
            }

    private fun randomStartOffset(): Long {
        // The offset is 500 ms times (2 plus a random number below 6), e.g. a result of 0 gives 1000
        // ms.
        return (500 * (2 + Random.nextInt(6))).toLong()
    }

    /**
     * Normalized parabolic interpolation function. It has values between 0 and 1.
     * @param t The normalized time from 0 to 1.
     */
    private fun parabolicInterpolation(t: Float): Float {
        return -4 * t * (t - 1)
    }

}
