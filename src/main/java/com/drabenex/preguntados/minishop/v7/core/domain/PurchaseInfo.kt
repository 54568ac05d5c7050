/*
 * Immutable record of a purchase: product, items, price, optional remaining time, and string
 * labels for trigger, segment, referral and type.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

data class PurchaseInfo(val productId: String,
                        val items: List<Item>,
                        val price: Float,
                        val remainingTime: Long?,
                        val trigger: String,
                        val segment: String,
                        val referral: String,
                        val type: String)
