/*
 * Groups product entries with a segment string and an optional remaining time.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

data class MiniShopInfo(
    val products: List<ProductInfo>,
    val segment: String,
    val remainingTime: Long?
)
