package com.drabenex.preguntados.questionwidgets.presentation.powerup

/**
 * Pairs the power-ups bar with the presenter that enables and disables it as the question goes on.
 */
interface PowerUpsBarContract {

    interface View {

        fun disable()

        fun enable()
    }

    interface Presenter {

        fun viewAttached()

        fun viewDetached()
    }
}
