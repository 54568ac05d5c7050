package com.drabenex.preguntados.minishop.module.dto

/**
 * key says how the discount applies; value is its operand as text ("0" when the product has none).
 */
data class DiscountDTO(val key: String, val value: String)
