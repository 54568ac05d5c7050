/*
 * Declares how a Gradient is drawn onto a screen element.
 */
package com.drabenex.preguntados.dynamicassets.presenter

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient

interface GradientPresenter {

    fun showGradient(gradient: Gradient)

}
