/*
 * Builds a two-line discount label: the value with an "x" prefix for MULTIPLIED_AMOUNT or a "%"
 * suffix for any other key, then the localized key text.
 */
package com.drabenex.preguntados.minishop.v8.core.service

import com.drabenex.preguntados.minishop.v8.core.domain.Discount
import com.drabenex.preguntados.minishop.v8.presentation.exception.UnknownLocalization

class DiscountLocalizationService(private val localization: LocalizationService) {

    /**
     * If formatting throws UnknownLocalization, only the bare value is returned, e.g. a value of
     * 20 gives "20" instead of "20%" plus the localized text.
     */
    fun localize(discount: Discount): String = try {
        formatDiscount(discount)
    } catch (ex: UnknownLocalization) {
        discount.value.toString()
    }

    private fun formatDiscount(discount: Discount) = when (discount.key) {
        "MULTIPLIED_AMOUNT" -> "x${discount.value}\n${localization.localize(discount.key)}"
        else -> "${discount.value}%\n${localization.localize(discount.key)}"
    }
}
