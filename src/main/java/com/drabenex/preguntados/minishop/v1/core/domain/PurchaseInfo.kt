/*
 * Carries a product purchase's items, price, optional remaining time, trigger and segment.
 */
package com.drabenex.preguntados.minishop.v1.core.domain

data class PurchaseInfo(
        val productId: String,
        val items: List<ProductItem>,
        val price: Float,
        val remainingTime: Long?,
        val trigger: String,
        val segment: String
)
