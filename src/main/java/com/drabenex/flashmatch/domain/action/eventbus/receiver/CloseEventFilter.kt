/*
 * Rx predicate passing only events whose type equals CloseCardEventBusReceiver's close constant,
 * so other bus traffic is ignored.
 */
package com.drabenex.flashmatch.domain.action.eventbus.receiver

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.functions.Predicate

internal object CloseEventFilter : Predicate<EventBusEvent> {

    override fun test(t: EventBusEvent) =
        t.type == CloseCardEventBusReceiver.FLASH_MATCH_CLOSE

}
