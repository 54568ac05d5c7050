/*
 * Sends an event bus payload to Dart as the "sendNotification" method call, wrapped under a
 * "payload" key.
 */
@file:JvmName("FlutterNotificationsChannelKt")

package com.drabenex.preguntados.flutter.channel.notifications

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.utils.Logger
import io.flutter.plugin.common.MethodChannel

internal fun sendNotification(channel: MethodChannel, event: EventBusEvent) {
    mapOf(
        "payload" to event.payload.allValues.mapValues { it.value.toString() }
    ).also {
        Logger.d("ChannelNotificationEventBus :: ", it.toString())
        channel.invokeMethod("sendNotification", it)
    }
}
