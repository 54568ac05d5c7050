/*
 * Product price: discounted and normalized amounts plus a localized display string.
 */
package com.drabenex.preguntados.minishop.module.dto

data class PriceDTO(val discounted: Float, val localized: String, val normalized: Float)
