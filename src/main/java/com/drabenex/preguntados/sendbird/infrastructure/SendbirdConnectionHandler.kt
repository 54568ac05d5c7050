package com.drabenex.preguntados.sendbird.infrastructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import cr.k_2
import exception.f_2
import app.handler.g_2
import app.chat.main.e0_2

class SendbirdConnectionHandler(
    private val token: String,
    val trackEvent: TrackEvent,
    val callback: () -> Unit
) :
    g_2 {

    /**
     * user and e are ignored; the token is unregistered even if the connection reported an error.
     */
    override fun onConnected(user: k_2?, e: f_2?) {
        e0_2.Z0(token, SendbirdCompletionHandler(trackEvent).withOnCompleted {
            // This runs before callback, so callback sees the chat already disconnected.
            e0_2.d0(null)
            callback.invoke()
        })
    }
}
