/*
 * Pairs the presenter's attach and detach hooks with the view calls that show a credits amount or
 * hide the view.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory

interface CreditsInventoryContract {

    interface Presenter {

        fun viewAttached()

        fun viewDetached()

    }

    interface View {

        fun hide()

        fun showCredits(amount: Long)
    }

}
