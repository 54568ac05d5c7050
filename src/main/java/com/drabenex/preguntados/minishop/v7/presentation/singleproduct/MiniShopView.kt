/*
 * Declares the calls a presenter makes into the single-product minishop screen to show offer data,
 * purchase results and button state.
 */
package com.drabenex.preguntados.minishop.v7.presentation.singleproduct

import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData

interface MiniShopView {

    fun showInfo(item: SingleProductMinishopViewData)

    fun showPurchaseSuccess()

    fun showPurchaseError()

    fun disablePurchaseButton()

    fun enablePurchaseButton()

    fun enableMoreDealsButton()

}
