/*
 * Paints a view's background with a two-color vertical gradient built from a Gradient's top and
 * bottom color strings.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient

class AndroidGradientPresenter(private var view : View) : GradientPresenter {

    override fun showGradient(gradient: Gradient) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot recognise, and
        // this method does not catch it.
        val colors = intArrayOf(Color.parseColor(gradient.color_top), Color.parseColor(gradient.color_bottom))
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        view.background = gd
    }

}
