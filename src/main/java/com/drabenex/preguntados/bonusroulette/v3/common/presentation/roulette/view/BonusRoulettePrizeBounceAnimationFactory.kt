/*
 * Builds a 500 ms bounce for a prize view from three scale steps, all pivoted on the view's
 * center, and calls the caller's callback when the last step ends. The set combines its steps, so
 * the scale goes from 1 to 1.4 by 250 ms, down to 0.75 by 400 ms, and back to 1.0 by 500 ms.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

class BonusRoulettePrizeBounceAnimationFactory {

    /**
     * Passing true shares the interpolator, so every step eases in and out. The start offsets, not
     * the order of adding, decide when each step runs.
     */
    fun create(onAnimationFinished: () -> Unit): Animation = AnimationSet(true).apply {
        addAnimation(createGrowAnimation())
        addAnimation(createShrinkAnimation())
        addAnimation(createSettleAnimation(onAnimationFinished))
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * The same factor is applied to X and Y, so the view keeps its aspect ratio.
     */
    fun createScaleAnimation(
        fromXToYScale: Float,
        toXToYScale: Float,
        durationMillis: Long,
        startOffsetMillis: Long = 0
    ): ScaleAnimation = ScaleAnimation(
        fromXToYScale,
        toXToYScale,
        fromXToYScale,
        toXToYScale,
        ScaleAnimation.RELATIVE_TO_SELF,
        0.5f,
        ScaleAnimation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = durationMillis
        startOffset = startOffsetMillis
    }

    fun createGrowAnimation(): ScaleAnimation =
        createScaleAnimation(1f, 1.4f, 250, 0L)

    fun createShrinkAnimation(): ScaleAnimation =
        createScaleAnimation(1f, 0.75f / 1.4f, 150, 250)

    fun createAnimationListener(onAnimationFinished: () -> Unit) = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) = onAnimationFinished()

        override fun onAnimationStart(animation: Animation) = Unit
    }

    fun createSettleAnimation(onAnimationFinished: () -> Unit): ScaleAnimation {
        // The factor 1/0.75 lifts the combined 0.75 back to exactly 1.0. This last step carries
        // the listener, so the callback fires at the 500 ms mark.
        return createScaleAnimation(1f, 1f / 0.75f, 100, 400).apply {
            setAnimationListener(createAnimationListener(onAnimationFinished))
        }
    }
}
