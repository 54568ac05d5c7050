/*
 * Converts a wallet event into a credits event that carries the wallet's current amount as an Int.
 */
package com.drabenex.extrachance.core

import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.functions.Function

object CreditsEventMapper : Function<WalletEvent, CreditsEvent> {
    override fun apply(event: WalletEvent): CreditsEvent = CreditsEvent(event.currentAmount.toInt())
}
