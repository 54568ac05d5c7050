/*
 * Sets the wrapped view's background color to each frame's animated value, which must be an Int
 * such as an ARGB color.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.animation.ValueAnimator
import android.view.View

internal class ColorUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setBackgroundColor(animation.animatedValue as Int)
    }
}
