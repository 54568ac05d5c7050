/*
 * Holds a numeric Float price beside its display string; free trial defaults false, type IN_APP.
 */
package com.drabenex.billing.core.domain.model

data class ProductPrice(
    val price: Float,
    val localizedPrice: String,
    val currencyCode: String,
    val freeTrial: Boolean = false,
    val productType: ProductType = ProductType.IN_APP
)
