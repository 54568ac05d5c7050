/*
 * Contract that credits an amount of a currency, tagged with a reason string.
 */
package com.drabenex.preguntados.onboarding.domain.service

import com.drabenex.preguntados.onboarding.domain.model.Currency

interface EconomyService {
    fun credit(currency: Currency, amount: Int, reason: String)
}
