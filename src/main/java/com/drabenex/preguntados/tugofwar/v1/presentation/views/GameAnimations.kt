package com.drabenex.preguntados.tugofwar.v1.presentation.views

import android.view.animation.Animation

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
