/*
 * Contract pairing notify(WalletEvent) with a PublishSubject of WalletEvent that observers can
 * subscribe to.
 */
package com.drabenex.preguntados.wallet.domain.notifier

import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.subjects.PublishSubject

interface WalletUpdates {

    val subject: PublishSubject<WalletEvent>

    fun notify(walletEvent: WalletEvent)
}
