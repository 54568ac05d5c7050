/*
 * Result callback for push-token unregistration. It logs an analytics event on every result, error
 * or not. Then, after 500 ms on the main thread, it runs the optional completion callback, or else
 * disconnects the SDK.
 */
package com.drabenex.preguntados.sendbird.infrastructure

import android.os.Handler
import android.os.Looper
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import app.handler.ResultCallback
import app.chat.main.SendbirdChat

class SendbirdCompletionHandler(private val trackEvent: TrackEvent) : ResultCallback {

    private var onCompleted: (() -> Unit)? = null

    override fun onResult(e: app.exception.ChatException?) {
        trackEvent("tec_unreg_pushtoken_chat")
        // Without a completion callback, just disconnect
        Handler(Looper.getMainLooper()).postDelayed(
            {
                onCompleted?.invoke() ?: SendbirdChat.disconnect(null)
            },
            500
        )
    }

    /**
     * This takes effect whenever it is set before the delayed block runs, because onCompleted is
     * read only at that point.
     */
    fun withOnCompleted(callback: () -> Unit): SendbirdCompletionHandler {
        this.onCompleted = callback
        return this
    }
}
