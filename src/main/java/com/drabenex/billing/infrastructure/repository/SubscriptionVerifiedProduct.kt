/*
 * Wraps Play ProductDetails for a subscription: construction requires subscription offers and
 * picks the first one, whose offer token goes into the billing flow params and whose pricing
 * phases give the price.
 */
package com.drabenex.billing.infrastructure.repository

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.drabenex.billing.core.domain.exception.register.InvalidSubscriptionProductException
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType

data class SubscriptionVerifiedProduct internal constructor(
    override val sku: String,
    private val details: ProductDetails,
    private val obfuscatedAccountId: String? = null
) : VerifiedProduct {

    /**
     * Checked at construction, so a product without subscription offers throws
     * InvalidSubscriptionProductException; an empty offer list makes first() below throw
     * NoSuchElementException.
     */
    private val subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails> =
        details.subscriptionOfferDetails
            ?: throw InvalidSubscriptionProductException("product $sku has no subscription offers")

    private val selectedOffer: ProductDetails.SubscriptionOfferDetails = subscriptionOfferDetails.first()

    override fun buildBillingFlowParams(): BillingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(selectedOffer.offerToken)
                    .build()
            )
        ).also { builder ->
            obfuscatedAccountId?.let { accountId -> builder.setObfuscatedAccountId(accountId) }
        }
        .build()

    /**
     * The last pricing phase is taken as the ongoing price. Example: a phase of 0 micros with
     * recurrence mode 2 followed by one of 4990000 micros gives price 4.99f and freeTrial true,
     * while a single phase always gives freeTrial false.
     */
    override fun getPrice(): ProductPrice = with(selectedOffer.pricingPhases.pricingPhaseList) {
        val currentPlan = last()
        ProductPrice(
            // Amounts come in micro-units
            price = currentPlan.priceAmountMicros / 1e6f,
            localizedPrice = currentPlan.formattedPrice,
            currencyCode = currentPlan.priceCurrencyCode,
            // A free first phase ahead of the paid one marks a free trial
            freeTrial = size > 1 && first().priceAmountMicros == 0L && first().recurrenceMode == 2,
            productType = ProductType.SUBSCRIPTION
        )
    }
}
