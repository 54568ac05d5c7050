/*
 * Converts extra-chance strings to currency types and renders validation values as lowercase text
 * for analytics.
 */
package com.drabenex.preguntados.extrachance.infrastructure

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.preguntados.extrachance.infrastructure.service.NonValidExtraChanceException

import java.util.Locale

/**
 * Matching is exact and case-sensitive, so "coins" or any other string throws
 * NonValidExtraChanceException.
 */
fun String.toCurrency(): CurrencyType {
    return when (this) {
        "COINS" -> CurrencyType.COINS
        "CREDITS" -> CurrencyType.CREDITS
        else -> throw NonValidExtraChanceException()
    }
}

fun ExtraChanceValidation.toUSLowerCase() = toString().lowercase(Locale.US)
