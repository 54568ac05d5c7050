package com.drabenex.preguntados.questionwidgets.presentation.powerup.button

import android.view.View

/**
 * A button of the power-ups bar: the bar adds its view and enables or disables it.
 */
interface PowerUpButtonView {
    fun view(): View
    fun enable()
    fun disable()
}
