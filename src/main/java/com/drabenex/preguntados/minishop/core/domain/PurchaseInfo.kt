/*
 * Carries one purchase's product id, items, price, optional remaining time, and its trigger and
 * segment as plain strings.
 */
package com.drabenex.preguntados.minishop.core.domain

data class PurchaseInfo(val productId: String,
                        val items : List<Item>,
                        val price: Float,
                        val remainingTime: Long?,
                        val trigger:String,
                        val segment:String)
