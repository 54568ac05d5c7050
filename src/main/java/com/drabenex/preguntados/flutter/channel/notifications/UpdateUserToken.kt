/*
 * Pushes a new token to Flutter as {"token": value} over the channel that UserTokenChannel stored.
 * It does nothing until that channel exists.
 */
package com.drabenex.preguntados.flutter.channel.notifications

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

object UpdateUserToken {

    @JvmStatic
    fun publish(token: String) {
        val channel = UserTokenChannel.outboundChannel ?: return
        // The call is posted to the main looper because platform channel messages must be sent
        // from the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { channel.sendToken(token) }
    }

    private fun MethodChannel.sendToken(token: String) {
        invokeMethod("updateToken", token.tokenMap())
    }
}
