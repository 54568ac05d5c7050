/*
 * Sends each read and write to the updater registered for the currency type.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared

import com.drabenex.preguntados.wallet.domain.exception.InvalidCurrencyException
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.Updater

class SharedPreferencesCurrencyRepository(private val updaters: Map<Currency.Type, Updater>) : CurrencyRepository {

    private fun updater(type: Currency.Type) = updaters[type]

    /**
     * Throws InvalidCurrencyException when the map has no updater for the type.
     */
    override fun find(type: Currency.Type): Currency = updater(type)?.get(type) ?: throw InvalidCurrencyException()

    override fun put(currency: Currency) {
        // Throws when no updater is registered for the currency's type.
        updater(currency.type)?.update(currency) ?: throw InvalidCurrencyException()
    }

}
