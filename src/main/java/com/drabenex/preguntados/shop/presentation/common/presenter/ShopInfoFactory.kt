/*
 * Builds a ShopInfoPresenter so callers get only the contract type.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter

object ShopInfoFactory {

    @JvmStatic
    fun createPresenter(view: ShopInfoContract.View): ShopInfoContract.Presenter =
        ShopInfoPresenter(view = view)
}
