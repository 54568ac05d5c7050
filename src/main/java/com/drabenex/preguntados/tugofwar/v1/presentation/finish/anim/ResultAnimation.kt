package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Started on the whole layout, replacing any animation already running on it.
 */
fun ConstraintLayout.winScale() {
    startAnimation(ResultAnimation.winScaleAnimation())
}

/**
 * Same as winScale but with the other scale animation.
 */
fun ConstraintLayout.looseScale() {
    startAnimation(ResultAnimation.looseScaleAnimation())
}

/**
 * The winning team's side grows to 110% and the losing one shrinks to 90%, both around their
 * centre in 500 ms, and keep that size.
 */
object ResultAnimation {

    fun winScaleAnimation(): Animation = scaleTo(1.1f)

    fun looseScaleAnimation(): Animation = scaleTo(0.9f)

    private fun scaleTo(scale: Float): Animation =
        ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            fillAfter = true
            interpolator = AccelerateDecelerateInterpolator()
        }
}
