/*
 * Immutable record of one purchase: the product, its items and price, plus several plain string
 * fields.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

data class PurchaseInfo(val productId: String,
                        val items: List<Item>,
                        val price: Float,
                        val remainingTime: Long?,
                        val trigger: String,
                        val segment: String,
                        val referral: String,
                        val type: String)
