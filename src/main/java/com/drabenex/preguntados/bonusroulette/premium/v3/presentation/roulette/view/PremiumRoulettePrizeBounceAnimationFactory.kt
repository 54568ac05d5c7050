/*
 * Builds the bounce played on a roulette prize: three scale steps in one AnimationSet that share
 * its accelerate-decelerate interpolator, plus a callback when the last step ends. Scales in a set
 * multiply, so each step starts from 1 and its target is relative to the scale the earlier steps
 * left.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

class PremiumRoulettePrizeBounceAnimationFactory {

    fun create(
        onAnimationFinished: () -> Unit
    ): Animation = AnimationSet(true).apply {
        addAnimation(createGrowAnimation())
        addAnimation(createShrinkAnimation())
        addAnimation(createSettleAnimation(onAnimationFinished))
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * Scales both axes by the same amount around the view's centre; startOffset delays the step
     * within the set.
     */
    fun createScaleAnimation(
        from: Float,
        to: Float,
        duration: Long,
        startOffset: Long = 0L
    ) = ScaleAnimation(
        from, to,
        from, to,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        this.duration = duration
        this.startOffset = startOffset
    }

    fun createGrowAnimation(): ScaleAnimation = createScaleAnimation(1f, 1.4f, 250)

    /**
     * Starts at 250 ms, when the grow ends; 1.4 × (0.75 / 1.4) leaves the view at 0.75 of its
     * size.
     */
    fun createShrinkAnimation(): ScaleAnimation = createScaleAnimation(1f, 0.75f / 1.4f, 150, 250)

    /**
     * Runs from 400 ms to 500 ms; 0.75 × (1 / 0.75) returns the view to 1, and this step's end
     * listener acts as the finish signal for the whole set.
     */
    fun createSettleAnimation(onAnimationFinished: () -> Unit): ScaleAnimation =
        createScaleAnimation(1f, 1f / 0.75f, 100, 400).apply {
            setAnimationListener(onAnimationEndListener(onAnimationFinished))
        }

    fun onAnimationEndListener(onAnimationEnd: () -> Unit): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) = onAnimationEnd()
        }
}
