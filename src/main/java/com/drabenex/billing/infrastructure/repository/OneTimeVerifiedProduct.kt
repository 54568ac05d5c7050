/*
 * Wraps Play ProductDetails for a one-time purchase: construction checks that one-time offer
 * details exist, then the billing flow params and the price are built from those details.
 */
package com.drabenex.billing.infrastructure.repository

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.drabenex.billing.core.domain.exception.register.InvalidOneTimeProductException
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType

data class OneTimeVerifiedProduct internal constructor(
    override val sku: String,
    private val details: ProductDetails
) : VerifiedProduct {

    /**
     * Built at construction, so a ProductDetails without one-time offer details throws
     * InvalidOneTimeProductException before the object exists.
     */
    private val oneTimeProductDetails: ProductDetails.OneTimePurchaseOfferDetails =
        details.oneTimePurchaseOfferDetails
            ?: throw InvalidOneTimeProductException("product $sku is not a one time product")

    // Amounts come in micro-units
    private fun ProductDetails.OneTimePurchaseOfferDetails.toPriceAmount(): Float = priceAmountMicros / 1e6f

    override fun buildBillingFlowParams(): BillingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
        )
        .build()

    /**
     * Example: priceAmountMicros 1990000 becomes price 1.99f, passed along with the formatted
     * price and the currency code.
     */
    override fun getPrice(): ProductPrice = with(oneTimeProductDetails) {
        ProductPrice(toPriceAmount(), formattedPrice, priceCurrencyCode, productType = ProductType.IN_APP)
    }
}
