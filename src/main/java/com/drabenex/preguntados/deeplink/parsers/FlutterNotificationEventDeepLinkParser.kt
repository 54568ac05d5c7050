/*
 * Publishes a tapped notification deep link as a "PUSH_NOTIFICATION" event once Flutter is ready,
 * while execute returns an empty Maybe at once. The work is posted to the main thread, where the
 * loader's completion callback is also delivered. The event is triggered by calling execute, not
 * by subscribing.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.initializer.flutterLoader

import io.reactivex.rxjava3.core.Maybe

class FlutterNotificationEventDeepLinkParser(private val eventBus: EventBus) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post { ensureFlutterThenNotify(context, mainThreadHandler, deeplink) }

        return Maybe.empty()
    }

    // Waits for the Flutter engine to be initialized before notifying
    private fun ensureFlutterThenNotify(context: Context, mainThreadHandler: Handler, deeplink: DeepLink) {
        flutterLoader.ensureInitializationCompleteAsync(context, null, mainThreadHandler) { notifyPushEvent(deeplink) }
    }

    private fun notifyPushEvent(link: DeepLink) {
        eventBus.notify(EventBusEvent("PUSH_NOTIFICATION", EventBusPayload(taggedParameters(link))))
    }

    private fun taggedParameters(link: DeepLink) =
        link.parameters + ("tapped" to "true")
}
