package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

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
