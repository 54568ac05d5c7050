package com.drabenex.preguntados.minishop.v8.core.service

interface LocalizationService {
    /**
     * DiscountLocalizationService expects UnknownLocalization for keys without text.
     */
    fun localize(key: String): String
}
