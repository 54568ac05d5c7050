/*
 * Formats a discount as display text; when localizing throws UnknownLocalization it falls back to
 * the bare value, and other exceptions propagate.
 */
package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.Discount
import com.drabenex.preguntados.minishop.v7.presentation.exception.UnknownLocalization

class DiscountLocalizationService(private val localization: LocalizationService) {

    fun localize(discount: Discount): String =
        try {
            formatDiscount(discount)
        } catch (e: UnknownLocalization) {
            "${discount.value}"
        }

    /**
     * A value of 20 with any other key gives "20%", then a newline and the localized key;
     * MULTIPLIED_AMOUNT with a value of 2 gives "x2" instead.
     */
    private fun formatDiscount(discount: Discount) =
        when (discount.key) {
            "MULTIPLIED_AMOUNT" -> "x${discount.value}\n${localization.localize(discount.key)}"
            else -> "${discount.value}%\n${localization.localize(discount.key)}"
        }
}
