/*
 * Abstracts the player's wallet: a price is discounted, a balance per currency is read as Long,
 * and wallet events are streamed.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

interface EconomyService {
    fun discount(price: EconomyPrice)
    fun findAmount(type: CurrencyType): Long
    fun observeChanges(): Observable<WalletEvent>
}
