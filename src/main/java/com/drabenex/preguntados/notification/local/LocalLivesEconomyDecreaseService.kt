/*
 * Streams wallet events for the LIVES currency and keeps only those whose type is DECREASE. Events
 * of any other type for that currency are dropped before they reach subscribers.
 */
package com.drabenex.preguntados.notification.local

import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.EventType
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

class LocalLivesEconomyDecreaseService : LivesEconomyDecreaseService {
    override fun observeEvents(): Observable<WalletEvent> {
        return Wallet.observe("LIVES")
                .filter { event -> isDecreaseEvent(event) }
    }

    private fun isDecreaseEvent(event: WalletEvent) = EventType.DECREASE == event.eventType
}
