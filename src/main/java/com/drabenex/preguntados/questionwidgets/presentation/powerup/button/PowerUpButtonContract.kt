/*
 * Declares the two sides of a power-up button: the presenter receives clicks and lifecycle calls,
 * and it pushes the displayed value back to the view.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup.button

import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpViewType

interface PowerUpButtonContract {

    interface View {
        fun restoreValue()
        fun setValue(value: Int)
    }

    interface Presenter {
        fun powerUpClicked(powerUpViewType: PowerUpViewType, value: Int)
        fun freePowerUpClicked(powerUpViewType: PowerUpViewType)
        fun viewAttached()
        fun viewDetached()
    }
}
