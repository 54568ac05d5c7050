/*
 * Discount info that keeps a raw value and always reports its type as percent_off.
 */
package com.drabenex.preguntados.minishop.core.domain.info

data class DiscountInfoV4(override val value: Double) : DiscountInfo {
    override val type: String = "percent_off"
}
