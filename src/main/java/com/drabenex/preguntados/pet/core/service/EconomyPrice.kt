/*
 * Pairs a currency type with an integer amount, the input to EconomyService.discount.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType

data class EconomyPrice(val currencyType: CurrencyType, val amount: Int)
