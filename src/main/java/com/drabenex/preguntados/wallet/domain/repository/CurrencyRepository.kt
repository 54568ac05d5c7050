/*
 * Contract for reading and storing a wallet currency balance by its type.
 */
package com.drabenex.preguntados.wallet.domain.repository

import com.drabenex.preguntados.wallet.domain.model.Currency

interface CurrencyRepository {

    fun find(type: Currency.Type): Currency

    fun put(currency: Currency)

}
