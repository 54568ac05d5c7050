/*
 * Handles challengers deep links without opening a screen: the Maybe completes with no intent.
 * Before that, a link flagged as a notification is published again on the event bus as a push
 * notification event.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class ChallengersDeepLinkParser(private val eventBus: EventBus) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
            Maybe.create<Intent> { emitter -> emitNotificationEvent(deeplink, emitter) }

    private fun emitNotificationEvent(link: DeepLink, emitter: MaybeEmitter<Intent>) {
        if (isNotification(link)) notifyPushEvent(link)
        emitter.onComplete()
    }

    private fun isNotification(link: DeepLink) =
            link.parameters["is_notification"]?.toBoolean() ?: false

    // Re-sends the deep link as a push notification event
    private fun notifyPushEvent(link: DeepLink) {
        val payload = mapOf("data.TYPE" to "DL", "data.DL" to link.value)
        eventBus.notify(EventBusEvent("PUSH_NOTIFICATION", EventBusPayload(payload)))
    }
}
