package com.drabenex.preguntados.elrerio.match.presentation.match.animation

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

internal object MatchAnimationsProvider {
    private const val SLIDE_FROM_TOP_DURATION = 400L
    private const val POP_SCALE_UP_DURATION = 333L
    private const val POP_SCALE_DOWN_DURATION = 250L
    private const val POP_DESCALE_DURATION = 250L
    private const val POP_ANIMATION_START_OFFSET = 100L

    /**
     * Creates an Animation object that will cause it's view to slide from top.
     * @return Animation object.
     */
    fun createAppearFromTopAnimation(): Animation {
        // Y runs from minus one parent height to zero, so the view starts one full parent height
        // above its resting place and ends there. X never moves.
        val slideDown = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )

        slideDown.run {
            interpolator = AccelerateDecelerateInterpolator()
            duration = SLIDE_FROM_TOP_DURATION
            // fillAfter keeps the view at its resting position once the slide ends, instead of
            // snapping back.
            fillAfter = true
        }

        return slideDown
    }

    /**
     * Creates an Animation object that will cause a pop-up and pop-down shake on it's view.
     * @param answerPosition The number of the answer, determines the start delay of the animation.
     * @return AnimationSet object that runs the animations.
     */
    fun createPopAnimation(answerPosition: Int): Animation {

        // All three scales pivot on the view's centre. Together they run 0 → 110% → 90% → 100%.
        val scaleUpAnimation =
            ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleUpAnimation.duration = POP_SCALE_UP_DURATION
        scaleUpAnimation.interpolator = AccelerateDecelerateInterpolator()
        scaleUpAnimation.fillAfter = true

        // Child scales in the set multiply, so each step scales relative to where the previous one ended.
        val scaleDownAnimation = ScaleAnimation(1.0f, 0.9f / 1.1f, 1.0f, 0.9f / 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleDownAnimation.duration = POP_SCALE_DOWN_DURATION
        // AnimationSet(false) starts its children together and keeps each child's own
        // interpolator, so the steps are chained by offsets. Scale-down starts at 333 ms, descale
        // at 583 ms, and the pop ends at 833 ms.
        scaleDownAnimation.startOffset = scaleUpAnimation.startOffset + scaleUpAnimation.duration
        scaleDownAnimation.interpolator = AccelerateDecelerateInterpolator()
        scaleDownAnimation.fillAfter = true

        val descaleAnimation = ScaleAnimation(
            1.0f,
            1.0f / 0.9f,
            1.0f,
            1.0f / 0.9f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        descaleAnimation.duration = POP_DESCALE_DURATION
        descaleAnimation.startOffset = scaleDownAnimation.startOffset + scaleDownAnimation.duration
        descaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        descaleAnimation.fillAfter = true

        return AnimationSet(false).apply {
            addAnimation(scaleUpAnimation)
            addAnimation(scaleDownAnimation)
            addAnimation(descaleAnimation)
            // This staggers the answers. Position 0 starts at once and position 3 waits 300 ms, on
            // top of each child's own offset.
            startOffset =
                POP_ANIMATION_START_OFFSET * answerPosition
        }
    }
}
