/*
 * Forwards a deep link to the Flutter side by publishing a "deeplink_received" event on the event
 * bus, with the link's value in the payload. invoke only schedules this work. The publish runs
 * later, from the callback the Flutter loader delivers on the main thread's handler.
 */
package com.drabenex.preguntados.deeplink.infraestructure.flutter.service

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.initializer.flutterLoader

class EventBusFlutterDeeplinkForward(
    private val context: Context,
    private val eventBus: EventBus
) : FlutterDeeplinkForward {

    override fun invoke(deepLink: DeepLink) {
        // The event is only published once the Flutter engine has finished initializing
        flutterLoader.ensureInitializationCompleteAsync(context, null, Handler(Looper.getMainLooper())) {
            publishDeeplink(deepLink)
        }
    }

    private fun publishDeeplink(deeplink: DeepLink) {
        // Only the raw link value is sent, under the "deeplink" key; the path and parameters are
        // not forwarded separately.
        eventBus.notify(
            EventBusEvent(
                "deeplink_received",
                EventBusPayload(mapOf(
                    "deeplink" to deeplink.value
                ))
            )
        )
    }
}
