package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.domain.Discount
import com.drabenex.preguntados.minishop.presentation.exception.UnknownLocalization

/**
 * The discount's text for the minishop (as in v6 and v7): "x2\n<label>" for MULTIPLIED_AMOUNT,
 * "20%\n<label>" for any other key, the bare value when the key has no localization.
 */
class DiscountLocalizationService(private val localization: LocalizationService) {

    fun localize(discount: Discount): String =
        try {
            formatDiscount(discount)
        } catch (e: UnknownLocalization) {
            "${discount.value}"
        }

    private fun formatDiscount(discount: Discount) =
        when (discount.key) {
            "MULTIPLIED_AMOUNT" -> "x${discount.value}\n${localization.localize(discount.key)}"
            else -> "${discount.value}%\n${localization.localize(discount.key)}"
        }
}
