/*
 * Extension functions that build, but do not start, property animators for a view. They animate
 * alpha to fully shown or hidden, or translationY to a target, each from the view's current value.
 * Callers start them or combine them.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

fun View.fadeInAnimation(
    duration: Long,
    delay: Long = 0L
): Animator {
    return ObjectAnimator.ofFloat(this, View.ALPHA, 1f).apply {
        this.duration = duration
        startDelay = delay
    }
}

fun View.fadeOutAnimation(
    duration: Long,
    delay: Long = 0L
): Animator {
    return ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
        this.duration = duration
        startDelay = delay
    }
}

fun View.translationYAnimation(
    duration: Long,
    nextYPosition: Float
): Animator {
    // The property is given by name, so the animator calls the view's translationY setter.
    return ObjectAnimator.ofFloat(this, "translationY", nextYPosition).apply {
        this.duration = duration
        // A factor of 1.2 makes the slowdown toward the target slightly stronger than the default
        // ease-out.
        interpolator = DecelerateInterpolator(1.2f)
    }
}
