/*
 * Lets the starve presenter push a seconds countdown and a timeout to its view.
 */
package com.drabenex.preguntados.pet.presentation.popup.starve

interface Contract {

    interface View {
        fun showRemainingTime(remainingSeconds: Int)

        fun onTimeOut()

    }

    interface Presenter {
        fun viewAttached()

        fun viewDetached()

    }

}
