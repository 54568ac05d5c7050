/*
 * Overwrites a balance wholesale: the given Currency is stored as-is, without reading the old
 * value, and then an update event with the referral is published.
 */
package com.drabenex.preguntados.wallet.domain.actions

import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.WalletUpdates
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository

class UpdateCurrency(
    private val repository: CurrencyRepository,
    private val walletUpdates: WalletUpdates
) {
    /**
     * Unlike increase and decrease, the amount here is the new total, not a delta, so a stale
     * Currency replaces newer stored data.
     */
    operator fun invoke(currency: Currency, referral: String) {
        repository.put(currency)
        walletUpdates.notify(buildUpdateEvent(currency, referral))
    }

    private fun buildUpdateEvent(currency: Currency, referral: String) =
        WalletEvent.update(currency, referral)
}
