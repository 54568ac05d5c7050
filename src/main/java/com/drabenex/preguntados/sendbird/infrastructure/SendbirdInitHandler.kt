/*
 * After the SDK initializes, connects as the given user with the supplied listener. A failed init
 * does nothing, so the listener is never reached.
 */
package com.drabenex.preguntados.sendbird.infrastructure

import exception.SendbirdException
import app.handler.ConnectionListener
import app.handler.SdkInitListener
import app.chat.main.SendbirdChat

class SendbirdInitHandler(private val connectionHandler: ConnectionListener, private val userId: String) :
    SdkInitListener {
    override fun onInitFailed(e: SendbirdException) {

    }

    override fun onInitSucceed() {
        SendbirdChat.connect(userId, null, connectionHandler)
    }

    override fun onMigrationStarted() = Unit
}
