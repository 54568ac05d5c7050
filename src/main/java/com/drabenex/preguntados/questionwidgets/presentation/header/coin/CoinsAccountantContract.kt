/*
 * Pairs a coin-amount display with a presenter driven by view attach and detach calls.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.coin

interface CoinsAccountantContract {

    interface View {

        fun showCoinsAmount(amount: Int)
    }

    interface Presenter {

        fun viewAttached()

        fun viewDetached()
    }
}
