/*
 * Maps each currency type to a fixed name string; because the when is exhaustive, adding a
 * Currency.Type fails compilation until that type is mapped here.
 */
@file:JvmName("CategoryFactoryKt")

package com.drabenex.preguntados.ui.game.category.presentation

import com.drabenex.preguntados.wallet.domain.model.Currency

fun currencyTypeName(type: Currency.Type) = when (type) {
    Currency.Type.LIVES -> "LIVES"
    Currency.Type.GEMS -> "GEMS"
    Currency.Type.CREDITS -> "CREDITS"
    Currency.Type.COINS -> "COINS"
    Currency.Type.RIGHT_ANSWER -> "RIGHT_ANSWER"
}
