/*
 * Flat record of one purchase: the product id, its items, the price, an optional remaining time,
 * the trigger and the segment.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

data class PurchaseInfo(val productId: String,
                        val items: List<Item>,
                        val price: Float,
                        val remainingTime: Long?,
                        val trigger: String,
                        val segment: String)
