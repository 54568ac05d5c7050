package com.drabenex.preguntados.minishop.v6.core.domain

/**
 * Flat record of a product id, its items, a price and context strings, with no checks.
 */
data class PurchaseInfo(
    val productId: String,
    val items: List<Item>,
    val price: Float,
    val remainingTime: Long?,
    val trigger: String,
    val segment: String
)
