/*
 * Presenter that tells the view to show the right answer when created.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter

class ShopInfoPresenter(private val view: ShopInfoContract.View) : ShopInfoContract.Presenter {

    override fun onViewCreated() {
        view.showRightAnswer()
    }
}
