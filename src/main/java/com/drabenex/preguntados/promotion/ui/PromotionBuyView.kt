/*
 * Callbacks for a promotion purchase screen: show two products, report a successful purchase or
 * each kind of error, pass on purchase tracking for a product DTO or an id, and close.
 */
package com.drabenex.preguntados.promotion.ui

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.shop.domain.model.Product

interface PromotionBuyView {

    fun configureProducts(firstProduct: Product, secondProduct: Product)

    fun showSuccessfulPurchaseMessage()

    fun showPurchaseError()

    fun showApiVerificationError()

    fun showBillingUnsupportedException()

    fun trackAppboyPurchase(product: ProductDTO)

    fun trackAmplitudePurchase(product: ProductDTO)

    fun trackPurchaseIntent(product: ProductDTO)

    fun trackAppboyBuyProduct(productId: String)

    fun close()

}
