/*
 * Presenter and view pair for the crown-earned animation: presenter calls trigger the view's
 * display.
 */
package com.drabenex.preguntados.ui.game.category.crown

interface CrownAnimationContract {

    interface Presenter {
        fun onCrownEarned()
    }

    interface View {
        fun showCrownEarned()
    }

}
