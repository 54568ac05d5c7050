/*
 * Builds a 500 ms bounce from three centre-pivoted scale steps in one AnimationSet: enlarge from 0
 * to 250 ms, shrink from 250 to 400 ms, and settle from 400 to 500 ms. The set composes the scales
 * by multiplication, so each step's target is relative to the step before it. The end-of-animation
 * callback is attached to the final step.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

class PremiumRoulettePrizeBounceAnimationFactory {

    /**
     * AnimationSet(true) shares the set's interpolator, so the accelerate-decelerate curve set
     * below drives all three steps.
     */
    fun create(onAnimationFinished: () -> Unit): Animation = AnimationSet(true).apply {
        addAnimation(createEnlargeAnimation())
        addAnimation(createShrinkAnimation())
        addAnimation(createSettleAnimation(onAnimationFinished))
        interpolator = AccelerateDecelerateInterpolator()
    }

    fun createEnlargeAnimation() = createScaleAnimation(1.0f, 1.4f, 250)

    /**
     * The shrink starts from the enlarged size of 1.4, so the visible size becomes 1.4 × (0.75 /
     * 1.4) = 0.75.
     */
    fun createShrinkAnimation() = createScaleAnimation(
        fromScale = 1f,
        toScale = 0.75f / 1.4f,
        duration = 150,
        startOffset = 250
    )

    /**
     * The offset of 400 is 250 + 150, so this step starts when the shrink ends. It brings the size
     * back to 0.75 × (1 / 0.75) = 1.
     */
    fun createSettleAnimation(onAnimationFinished: () -> Unit) = createScaleAnimation(
        fromScale = 1f,
        toScale = 1f / 0.75f,
        duration = 100,
        startOffset = 400
    ).apply {
        setAnimationListener(onAnimationEndListener(onAnimationFinished))
    }

    /**
     * The same factor is used on both axes, and the pivot at 0.5/0.5 relative to the view keeps
     * the view centred while it scales.
     */
    fun createScaleAnimation(
        fromScale: Float,
        toScale: Float,
        duration: Long,
        startOffset: Long = 0
    ) = ScaleAnimation(
        fromScale, toScale, fromScale, toScale,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        this.duration = duration
        this.startOffset = startOffset
    }

    /**
     * Only the end event is forwarded; the start and repeat callbacks do nothing.
     */
    fun onAnimationEndListener(onAnimationEnd: () -> Unit): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                onAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

}
