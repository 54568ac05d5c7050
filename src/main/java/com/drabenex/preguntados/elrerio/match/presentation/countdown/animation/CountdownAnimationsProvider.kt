package com.drabenex.preguntados.elrerio.match.presentation.countdown.animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation

/**
 * The countdown's number animation: each number pops in from nothing past its size and settles, fading in.
 */
object CountdownAnimationsProvider {

    fun createPopStarAnimation(): Animation = AnimationSet(true).apply {
        interpolator = OvershootInterpolator()
        duration = 400
        addAnimation(
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        )
        addAnimation(AlphaAnimation(0f, 1f))
    }
}
