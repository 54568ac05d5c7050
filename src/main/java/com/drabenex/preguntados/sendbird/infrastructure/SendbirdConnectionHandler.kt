/*
 * Once connected, unregisters the given push token, and the completion handler then disconnects
 * and invokes the callback. The user and error arguments are ignored, so this proceeds even when
 * the connection reported an error.
 */
package com.drabenex.preguntados.sendbird.infrastructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import user.User2
import app.exception.ChatException
import app.handler.ConnectionListener
import app.chat.main.SendbirdChat

class SendbirdConnectionHandler(
    private val token: String,
    val trackEvent: TrackEvent,
    val callback: () -> Unit
) :
    ConnectionListener {

    override fun onConnected(user: User2?, e: ChatException?) {
        SendbirdChat.unregisterGcmToken(token, SendbirdCompletionHandler(trackEvent).withOnCompleted {
            SendbirdChat.disconnect(null)
            callback.invoke()
        })
    }
}
