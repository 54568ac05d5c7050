/*
 * Plays a one-shot rise-and-fade on a view. The view fades in, drifts upward with a small random
 * sideways shift, and fades out. Then it is set to GONE and the optional callback runs. start
 * picks a random horizontal offset and duration, and combine adds a random start delay before
 * wrapping the fade-in, translate and fade-out in one AnimationSet. The translate lasts three
 * durations and each fade lasts one, so the fade-out starts at twice the duration and ends with
 * the translate.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import kotlin.random.Random

class FadeAnimation() {

    private companion object {

        const val VISIBLE_ALPHA = 1f
        /**
         * Eliminated players peak at half opacity instead of full.
         */
        const val VISIBLE_ELIMINATED_ALPHA = 0.5f
        const val INVISIBLE_ALPHA = 0f

        /**
         * Offsets are fractions of the view's own size. X shifts by up to a tenth of its width,
         * and Y moves from half its height below to half above its place.
         */
        const val OFFSET_X_MIN = -0.10
        const val OFFSET_X_MAX = 0.10
        const val OFFSET_Y_FROM = 0.5f
        const val OFFSET_Y_TO = -0.5f

        const val START_DELAY_MIN = 500L
        const val START_DELAY_MAX = 3000L

        const val DURATION_MIN = 900L
        const val DURATION_MAX = 1200L

        const val START_OFFSET = 0L
        const val MULTIPLIER_2X = 2
        const val MULTIPLIER_3X = 3
    }

    fun start(
        view: View,
        isEliminated: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Range is [-0.10, 0.10). The same value is used as both from and to X, so the shift stays
        // constant during the rise.
        val translationOffsetX = Random.nextDouble(OFFSET_X_MIN, OFFSET_X_MAX).toFloat()
        val visibleAlpha = if (isEliminated) VISIBLE_ELIMINATED_ALPHA else VISIBLE_ALPHA
        // The upper bound is exclusive, so duration is 900 to 1199 ms.
        val duration = Random.nextLong(DURATION_MIN, DURATION_MAX)
        val animation = createAnimation(
            translationOffsetX,
            duration,
            view,
            visibleAlpha,
            callback
        )
        view.startAnimation(animation)
    }

    fun createAnimation(
        translationOffsetX: Float,
        duration: Long,
        view: View,
        viewVisibleAlpha: Float,
        callback: (() -> Unit)?
    ): Animation {
        return combine(
            fadeIn(duration, viewVisibleAlpha),
            translate(translationOffsetX, duration, view, callback),
            fadeOut(duration, viewVisibleAlpha)
        )
    }

    fun translate(
        translationOffsetX: Float,
        duration: Long,
        view: View,
        callback: (() -> Unit)?
    ): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            translationOffsetX,
            Animation.RELATIVE_TO_SELF,
            translationOffsetX,
            Animation.RELATIVE_TO_SELF,
            OFFSET_Y_FROM,
            Animation.RELATIVE_TO_SELF,
            OFFSET_Y_TO
        ).apply {
            // The rise spans the whole sequence. For example, with duration 1000 the translate
            // runs 0 to 3000 ms.
            this.duration = duration * MULTIPLIER_3X
            startOffset = START_OFFSET
            hideOnAnimationEnd(view, callback)
        }
    }

    fun fadeIn(
        duration: Long,
        viewVisibleAlpha: Float
    ) = AlphaAnimation(INVISIBLE_ALPHA, viewVisibleAlpha).apply {
        this.duration = duration
        startOffset = START_OFFSET
    }

    fun fadeOut(
        duration: Long,
        viewVisibleAlpha: Float
    ) = AlphaAnimation(viewVisibleAlpha, INVISIBLE_ALPHA).apply {
        this.duration = duration
        // Places the fade-out in the last third. With duration 1000 it runs 2000 to 3000 ms,
        // ending together with the translate.
        startOffset = duration * MULTIPLIER_2X
    }

    fun combine(
        alphaIn: AlphaAnimation,
        translate: TranslateAnimation,
        alphaOut: AlphaAnimation
    ) = AnimationSet(true).apply {
        addAnimation(alphaIn)
        addAnimation(translate)
        addAnimation(alphaOut)
        // The true passed to AnimationSet makes the children share this interpolator, so all three
        // progress linearly.
        interpolator = LinearInterpolator()
        // Delays the whole set by 500 to 2999 ms, so that several views started together do not
        // move in step.
        startOffset = (Random.nextLong(START_DELAY_MIN, START_DELAY_MAX))
    }

    fun TranslateAnimation.hideOnAnimationEnd(
        view: View,
        callback: (() -> Unit)?
    ) {
        // The listener goes on the translate only. Its end, at three durations, coincides with the
        // fade-out's end, so the view is hidden once fully transparent.
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
                callback?.invoke()
            }
        })
    }

    /**
     * Stops any running animation on the view.
     */
    fun end(view: View) = view.clearAnimation()
}
