package com.drabenex.preguntados.wallet.domain.notifier

import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import ju.b_2

/**
 * The event stream exposed as subject and the notify entry point both use WalletEvent.
 */
interface WalletUpdates {

    val subject: b_2<WalletEvent>

    fun notify(walletEvent: WalletEvent)
}
