/*
 * Display values for attempts: counts, an optional next renewal time, and the renewal price split
 * into currency and amount.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info

import org.joda.time.DateTime

data class AttemptsViewData(
        val total: Int,
        val available: Int,
        val renewalTime: DateTime?,
        val renewalPriceCurrency: String,
        val renewalPriceAmount: Int
)
