@file:JvmName("FlutterEventBusChannelKt")

package com.drabenex.preguntados.flutter.channel.eventbus

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import ht.u_2

// Drops deeplink and push notification events
fun u_2<EventBusEvent>.discardEvents(): u_2<EventBusEvent> = filter {
    // "deeplink_received" must match DEEPLINK_EVENT_NAME, which the deeplink channel forwards as
    // runDeeplink.
    !(
        it.type == "deeplink_received"
            || it.type == "PUSH_NOTIFICATION"
        )
}
