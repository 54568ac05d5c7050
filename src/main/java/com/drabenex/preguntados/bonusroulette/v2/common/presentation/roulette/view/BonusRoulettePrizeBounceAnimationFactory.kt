/*
 * Builds a one-shot bounce for a roulette prize view. Three scale steps run in one AnimationSet
 * that shares an accelerate-decelerate interpolator, and a caller callback is attached to the
 * final step.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

private const val initialScale = 1F
private const val maxScale = 1.4F
private const val minScale = 0.75F

class BonusRoulettePrizeBounceAnimationFactory {

    /**
     * The scales of the set's children multiply, and each child holds its end value. So the view
     * grows from 1 to 1.4 by 250 ms, falls to 1.4 × 0.536 ≈ 0.75 by 400 ms, then returns to 0.75 ×
     * 1.333 = 1 by 500 ms.
     */
    fun create(onAnimationFinished: () -> Unit): Animation = AnimationSet(true).apply {
        addAnimation(createGrowAnimation())
        addAnimation(createShrinkAnimation())
        addAnimation(createSettleAnimation(onAnimationFinished))
        interpolator = AccelerateDecelerateInterpolator()
    }

    private fun createGrowAnimation() =
        createScaleAnimation(initialScale, maxScale, 250)

    /**
     * The target is relative to the grown size: dividing by maxScale cancels the earlier growth,
     * so the net scale lands on minScale.
     */
    private fun createShrinkAnimation() =
        createScaleAnimation(initialScale, minScale / maxScale, 150, 250)

    /**
     * The callback sits on the step that starts last, which ends at 500 ms, the end of the whole
     * set.
     */
    private fun createSettleAnimation(onAnimationEnd: () -> Unit) =
        createScaleAnimation(initialScale, initialScale / minScale, 100, 400).also {
            it.setAnimationListener(onAnimationEndListener(onAnimationEnd))
        }

    private fun onAnimationEndListener(onAnimationEnd: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                onAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        }
    }

    /**
     * Pivots at half the view's width and height, so the view scales about its centre. startOffset
     * delays the step within the set.
     */
    private fun createScaleAnimation(fromScale: Float, toScale: Float, duration: Long, startOffset: Long = 0) =
        ScaleAnimation(
            fromScale,
            toScale,
            fromScale,
            toScale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            this.duration = duration
            this.startOffset = startOffset
        }

}
