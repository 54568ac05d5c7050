/*
 * Publishes each wallet event on the app event bus under the name "wallet_event". The event's
 * fields are flattened into a string map.
 */
package com.drabenex.preguntados.wallet.infrastructure.notifier

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

object EventBusNotifier {

    fun notify(walletEvent: WalletEvent) {
        val walletEventName = "wallet_event"
        // All values are converted to strings, so consumers must parse amounts back into numbers.
        val walletUpdateEvent = EventBusEvent(walletEventName, EventBusPayload(
                mapOf(
                        "type" to walletEvent.eventType.toString(),
                        "currency_type" to walletEvent.currencyType.toString(),
                        "current_amount" to "${walletEvent.currentAmount}",
                        "transaction_amount" to "${walletEvent.transactionAmount}",
                        "referral" to "${walletEvent.referral}",
                        "currency_earned_event" to "${walletEvent.currencyEarnedEvent}",
                        "currency_spent_event" to "${walletEvent.currencySpentEvent}"
                )
        ))
        EventBusModule.getEventBus().notify(walletUpdateEvent)
    }

}
