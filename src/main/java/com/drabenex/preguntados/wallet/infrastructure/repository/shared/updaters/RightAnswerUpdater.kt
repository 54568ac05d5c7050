/*
 * Reads and writes one balance through the injected RightAnswerPreferencesExecutor under a fixed
 * key, building the Currency by invoking the requested type with the stored amount.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.RightAnswerPreferencesExecutor

class RightAnswerUpdater(
    private val executor: RightAnswerPreferencesExecutor
) : Updater {

    override fun get(type: Currency.Type): Currency =
        type(
            executor.get(KeyPrefix)
        )

    override fun update(currency: Currency) {
        executor.put(KeyPrefix, currency.amount)
    }

    companion object {
        private const val KeyPrefix = "balance"
    }
}
