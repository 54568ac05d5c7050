package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

/**
 * Rotation and scaling run as one animation on this image.
 */
fun ImageView.shineRotate() {
    startAnimation(ShineAnimation.scaledRotationAnimation())
}

/**
 * The shine behind the winning team: a full turn every 4 s around its centre while it pulses
 * between 90% and 110% of its size, repeating until another animation replaces it.
 */
object ShineAnimation {

    fun scaledRotationAnimation(): Animation = AnimationSet(false).apply {
        addAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 4000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
        addAnimation(ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }
}
