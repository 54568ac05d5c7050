/*
 * Bridges a Flutter method channel to native invite sharing. setupMethods registers a handler on
 * the engine's binary messenger, which logs every call and serves only "invite". handleInvite
 * takes the referral from the argument map, and sendInvite then builds link parameters from the
 * current user id and subscribes to Invites.sendInvite. The Dart side gets exactly one answer:
 * success, or an error with its own code.
 */
package com.drabenex.preguntados.flutter.channel.invite

import android.util.Log
import com.drabenex.dashboard.infrastructure.service.FirebaseLinkGenerator
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.invites.Invites
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.kotlin.subscribeBy

@Suppress("Deprecation")
class FlutterInviteChannel {

    private companion object {

        const val CHANNEL = "com.drabenex.preguntados.flutter_module/invite"

        /**
         * Sends error code 1001 with fixed texts, so the throwable's message never reaches Dart.
         */
        private fun onShareError(result: MethodChannel.Result, throwable: Throwable) {
            result.error("1001", "Sharing Error", "Sharing failed")
        }

        private fun onShareSuccess(result: MethodChannel.Result) {
            result.success(null)
        }

        fun handleMethodCall(
            flutterInviteChannel: FlutterInviteChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Flutter Channel", call.method)
            when (call.method) {
                "invite" -> flutterInviteChannel.handleInvite(call, result)
                else -> result.notImplemented()
            }
        }
    }

    /**
     * The result is answered later, from the Rx callbacks, when the invite stream completes or
     * fails, and the subscription is not kept anywhere.
     */
    private fun sendInvite(referral: String, result: MethodChannel.Result) {
        val params = FirebaseLinkGenerator.params(CredentialsManager.getInstance().userId)
        Log.d("INVITE", "Params are : $params")

        Invites.sendInvite("preguntados://home/dashboard/accept_invite", referral, params, emptyMap()).subscribeBy(
            onError = { onShareError(result, it) },
            onComplete = { onShareSuccess(result) }
        )
    }

    private fun handleInvite(call: MethodCall, result: MethodChannel.Result) {
        // The arguments must be a map; if the referral key is absent or null, no share starts and
        // Dart gets error 1000.
        val referral = (call.arguments as Map<String, String>)["referral"]
        if (referral != null) {
            sendInvite(referral, result)
        } else {
            result.error(
                "1000",
                "Missing Arguments",
                "referral argument is required to send invite"
            )
        }
    }

    /**
     * Each call makes a new channel with the same name, and setting its handler replaces any
     * handler set before on that messenger.
     */
    fun setupMethods(flutterEngine: FlutterEngine) {
        val inviteChannel =
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)

        inviteChannel.setMethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }
}
