/*
 * Source of wallet events that trigger the lives notification to be recomputed.
 */
package com.drabenex.preguntados.notification.local

import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

interface LivesEconomyDecreaseService {
    fun observeEvents(): Observable<WalletEvent>
}
