/*
 * Stream filter that keeps certain event types from being relayed to Flutter by the event-bus
 * channel.
 */
@file:JvmName("FlutterEventBusChannelKt")

package com.drabenex.preguntados.flutter.channel.eventbus

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import io.reactivex.rxjava3.core.Observable

// Drops deeplink and push notification events
fun Observable<EventBusEvent>.discardEvents(): Observable<EventBusEvent> = filter {
    // Keeping this predicate and the deeplink channel's type in step prevents those events
    // reaching Dart twice.
    !(
        it.type == "deeplink_received"
            || it.type == "PUSH_NOTIFICATION"
        )
}
