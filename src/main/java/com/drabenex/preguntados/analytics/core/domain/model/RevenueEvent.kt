/*
 * Value holder for one revenue record; equality compares all six fields.
 */
package com.drabenex.preguntados.analytics.core.domain.model

data class RevenueEvent(
        val productId: String,
        val productQuantity: Int,
        val productPrice: Float,
        val referral: String,
        val type: String,
        val store: String
)
