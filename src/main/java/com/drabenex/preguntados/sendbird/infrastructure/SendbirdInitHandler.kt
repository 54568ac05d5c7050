package com.drabenex.preguntados.sendbird.infrastructure

import exception.f_2
import app.handler.g_2
import app.handler.x_2
import app.chat.main.e0_2

class SendbirdInitHandler(private val connectionHandler: g_2, private val userId: String) :
    x_2 {
    override fun onInitFailed(e: f_2) {

    }

    /**
     * Connection starts only after a successful init; a failed init connects nothing and never
     * runs callback.
     */
    override fun onInitSucceed() {
        e0_2.Q(userId, null, connectionHandler)
    }

    override fun onMigrationStarted() = Unit
}
