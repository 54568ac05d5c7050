/*
 * Defines the view and presenter roles for the shop info screen.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter

interface ShopInfoContract {

    interface View {

        fun showRightAnswer()

        fun showSkip()
    }

    interface Presenter {

        fun onViewCreated()
    }
}
