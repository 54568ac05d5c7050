package com.drabenex.preguntados.notification.local

import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import ht.u_2

/**
 * Emits a wallet event each time the lives balance goes down.
 */
interface LivesEconomyDecreaseService {
    fun observeEvents(): u_2<WalletEvent>
}
