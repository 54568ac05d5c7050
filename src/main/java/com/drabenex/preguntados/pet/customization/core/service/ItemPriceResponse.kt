/*
 * Holds an item price as an integer amount in one currency.
 */
package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType

data class ItemPriceResponse(val amount: Int,val currency: CurrencyType)
