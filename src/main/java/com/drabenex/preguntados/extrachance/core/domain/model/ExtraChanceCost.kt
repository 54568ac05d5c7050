/*
 * A price in one currency; both fields can change after creation.
 */
package com.drabenex.preguntados.extrachance.core.domain.model

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType

data class ExtraChanceCost(var currency: CurrencyType, var amount: Int)
