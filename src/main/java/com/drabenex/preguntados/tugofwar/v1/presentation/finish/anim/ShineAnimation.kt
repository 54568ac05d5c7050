package com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim

import android.widget.ImageView

/**
 * Rotation and scaling run as one animation on this image.
 */
fun ImageView.shineRotate() {
    startAnimation(ShineAnimation.scaledRotationAnimation())
}
