package com.drabenex.preguntados.tugofwar.v1.presentation.views

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import com.drabenex.preguntados.widgets.TriviaAnswerButton

/**
 * Each button starts 100 ms after the one before it. Position 0 starts at once and position 3
 * after 300 ms, giving a staggered entry.
 */
fun TriviaAnswerButton.animateIn(
    position: Int,
    listener: Animation.AnimationListener? = null
) = GameAnimations.scaleInAnimation()
    .apply { startOffset = (position * 100).toLong() }
    .also { animation -> listener?.let { animation.setAnimationListener(it) } }
    .let { this.startAnimation(it) }

fun TriviaAnswerButton.animateOut(
    position: Int,
    listener: Animation.AnimationListener? = null
) = GameAnimations.scaleOutAnimation()
    .apply { startOffset = (position * 100).toLong() }
    .also { animation -> listener?.let { animation.setAnimationListener(it) } }
    .let { this.startAnimation(it) }

/**
 * The game screen's view animations; each call returns a new animation.
 */
object GameAnimations {

    /** An answer button grows from nothing to its size in 300 ms. */
    fun scaleInAnimation(): Animation = scale(0f, 1f, 300)

    /** An answer button shrinks to nothing in 300 ms and stays hidden. */
    fun scaleOutAnimation(): Animation = scale(1f, 0f, 300).apply { fillAfter = true }

    /** The question result pops in, overshooting its size, in 400 ms. */
    fun resultAnimation(): Animation = scale(0f, 1f, 400).apply { interpolator = OvershootInterpolator() }

    /** Points won float up and fade out in 1 s. */
    fun pointsAnimationRight(): Animation = floatAway(-1f)

    /** Points lost sink down and fade out in 1 s. */
    fun pointsAnimationWrong(): Animation = floatAway(1f)

    /** The time-up text pops in with an overshoot over the given duration. */
    fun bounceAnimation(duration: Long): Animation = scale(0f, 1f, duration).apply { interpolator = OvershootInterpolator() }

    private fun scale(from: Float, to: Float, duration: Long): Animation =
        ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            .apply { this.duration = duration }

    private fun floatAway(direction: Float): Animation = AnimationSet(true).apply {
        addAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, direction
        ))
        addAnimation(AlphaAnimation(1f, 0f))
        duration = 1000
        fillAfter = true
    }
}
