/*
 * Reads and writes one credits balance through the injected CreditsPreferencesExecutor under a
 * fixed key; get builds the Currency by invoking the requested type with the stored amount.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.CreditsPreferencesExecutor

class CreditsUpdater(
    private val executor: CreditsPreferencesExecutor
) : Updater {

    override fun get(type: Currency.Type) = type(
        executor.get(KeyPrefix)
    )

    override fun update(currency: Currency) {
        executor.put(KeyPrefix, currency.amount)
    }

    companion object {
        private const val KeyPrefix = "credits_balance"
    }
}
