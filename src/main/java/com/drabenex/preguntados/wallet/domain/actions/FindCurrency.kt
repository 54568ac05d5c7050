/*
 * Reads the current balance for one currency type straight from the repository, with no change and
 * no notification; whatever find returns for an unseen type passes through unchanged.
 */
package com.drabenex.preguntados.wallet.domain.actions

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository

class FindCurrency(
    private val repository: CurrencyRepository
) {
    operator fun invoke(currencyType: Currency.Type): Currency {
        return repository.find(currencyType)
    }
}
