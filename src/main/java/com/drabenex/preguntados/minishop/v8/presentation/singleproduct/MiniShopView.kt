/*
 * Declares the callbacks a single-product minishop view offers: rendering product data and
 * revealing the more-deals button.
 */
package com.drabenex.preguntados.minishop.v8.presentation.singleproduct

import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData

interface MiniShopView {

    fun showInfo(item: SingleProductMinishopViewData)

    fun enableMoreDealsButton()
}
