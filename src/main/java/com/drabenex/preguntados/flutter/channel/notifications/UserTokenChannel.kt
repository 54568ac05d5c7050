/*
 * Serves the user's push token to Flutter on request. It also keeps the registered MethodChannel
 * in a shared static field so UpdateUserToken can later push token changes on it.
 */
package com.drabenex.preguntados.flutter.channel.notifications

import com.drabenex.gamescommon.notification.core.TokenRepository
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserTokenChannel(private val tokenRepository: TokenRepository) {

    companion object {
        private const val name = "com.drabenex.preguntados.flutter_module/chat/user_token"

        /**
         * The field is marked volatile because it is written in setupMethods and read from
         * whichever thread calls UpdateUserToken.publish. Each call to setupMethods replaces the
         * channel stored earlier.
         */
        @Volatile
        var outboundChannel: MethodChannel? = null

        private fun handleMethodCall(
            channel: UserTokenChannel,
            call: MethodCall,
            result: MethodChannel.Result,
        ) {
            when (call.method) {
                "getToken" -> result.getTokenFrom(channel.tokenRepository)
                else -> result.default()
            }
        }
    }

    fun setupMethods(engine: FlutterEngine) {
        MethodChannel(engine.dartExecutor, name).also { channel ->
            channel.setMethodCallHandler { call, result ->
                handleMethodCall(this@UserTokenChannel, call, result)
            }
            outboundChannel = channel
        }
    }
}
