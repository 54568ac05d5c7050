/*
 * Unregisters the device's stored push token from the chat service, disconnects, and then runs a
 * caller-supplied callback. invoke first initializes the SDK with an init handler. That handler
 * connects as the user. The connection handler then unregisters the token, and its completion
 * handler disconnects and calls back.
 */
package com.drabenex.preguntados.sendbird.domain.action

import android.content.Context
import com.drabenex.gamescommon.notification.core.TokenRepository
import com.drabenex.preguntados.sendbird.AnalyticsFactory
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdConnectionHandler
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdCredentialsService
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdInitHandler
import app.chat.main.SendbirdChat
import app.query2.InitParams

class DisconnectChat(
    private val tokenRepository: TokenRepository,
    private val provideUserId: () -> String,
    private val sendbirdCredentialsService: SendbirdCredentialsService,
    val callback: () -> Unit
) {

    operator fun invoke(context: Context) {
        // The user id is read once, before the token lookup, and is captured by the local
        // function.
        val userId = provideUserId()

        // Initializes the chat SDK and connects; the connection handler then unregisters the push token
        fun initSendbirdWithToken(token: String) {
            val appId = sendbirdCredentialsService.getAppId(context)
            val initParams = InitParams(appId, context.applicationContext, true)
            val connectionHandler =
                SendbirdConnectionHandler(token, AnalyticsFactory.analytics(), callback)
            SendbirdChat.init(
                initParams,
                SendbirdInitHandler(
                    connectionHandler,
                    userId
                )
            )
        }

        // With no stored token, the SDK is never initialized and the callback never runs.
        tokenRepository
            .token
            .ifPresent { token ->
                initSendbirdWithToken(token)
            }
    }
}
