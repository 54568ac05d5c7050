/*
 * Keeps only wallet events of increase type, so the credits stream built by the factory drops
 * every other event type.
 */
package com.drabenex.extrachance.core

import com.drabenex.preguntados.wallet.domain.notifier.event.EventType
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.functions.Predicate

object IncreaseEventFilter : Predicate<WalletEvent> {
    override fun test(event: WalletEvent): Boolean = event.eventType == EventType.INCREASE
}
