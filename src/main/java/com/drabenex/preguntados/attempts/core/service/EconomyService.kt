/*
 * Interface linking attempts to the wallet: it streams wallet events, charges a Price, and reads
 * one currency's wallet data.
 */
package com.drabenex.preguntados.attempts.core.service

import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

interface EconomyService {

    fun observeCreditsChanges(): Observable<WalletEvent>

    /**
     * Returns Unit, so the caller gets no value back from the charge.
     */
    fun discount(price: Price)

    fun find(currency: CurrencyType): Wallet.CurrencyData
}
