/*
 * Slides a view up into place from one of its own heights below while fading it in, and marks the
 * view visible.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

fun View.slideInAnimation() {
    startAnimation(ScoresAnimation.slideInAnimation())
    // Visibility is set right after the animation starts, so a view hidden beforehand appears
    // already animating.
    visibility = View.VISIBLE
}

/**
 * The scores come up from below their place, fading in, in 500 ms.
 */
object ScoresAnimation {

    /**
     * The `true` flag makes both children share this set's decelerate interpolator; the set's
     * duration also applies to each child.
     */
    fun slideInAnimation(): Animation = AnimationSet(true).apply {
        addAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ))
        addAnimation(AlphaAnimation(0f, 1f))
        duration = 500
        interpolator = DecelerateInterpolator()
    }
}
