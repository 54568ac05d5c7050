/*
 * Holds a billing product's identifier together with its float price.
 */
package com.drabenex.billingv2.core.domain.model

data class BillingProduct(
    val id: String,
    val price: Float
)
