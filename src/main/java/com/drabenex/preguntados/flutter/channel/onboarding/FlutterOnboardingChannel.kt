/*
 * Answers Flutter's requests for the user's onboarding status over a dedicated channel.
 * setupMethods binds the handler to the engine's binary messenger. The handler logs every call,
 * routes getOnboardingStatus to replyOnboardingStatus and answers any other method as not
 * implemented. The status is sent as a plain string: the name of the status type.
 */
package com.drabenex.preguntados.flutter.channel.onboarding

import android.util.Log
import com.drabenex.preguntados.onboarding.domain.action.GetOnboardingStatus
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterOnboardingChannel(
    private val getStatus: GetOnboardingStatus
) {
    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.channel.onboarding"

        const val GET_ONBOARDING_STATUS_METHOD_NAME = "getOnboardingStatus"
        const val ACTIVE_USER_ONBOARDING = "ACTIVE_USER"

        private fun handleMethodCall(
            channel: FlutterOnboardingChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("FlutterChannel", "Onboarding method ${call.method} called")
            when (call.method) {
                GET_ONBOARDING_STATUS_METHOD_NAME -> channel.replyOnboardingStatus(result)
                else -> result.notImplemented()
            }
        }
    }

    fun setupMethods(
        flutterEngine: FlutterEngine
    ) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL_NAME
        ).setMethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }

    private fun replyOnboardingStatus(result: MethodChannel.Result) {
        // When GetOnboardingStatus returns null, this falls back to replyActiveUser. The reply is
        // therefore never null; it is either the type's name or ACTIVE_USER.
        getStatus()?.let { status ->
            Log.d("FlutterChannel", "Onboarding status: ${status.type.name}")
            result.success(status.type.name)
        } ?: replyActiveUser(result)
    }

    private fun replyActiveUser(result: MethodChannel.Result) {
        Log.d("FlutterChannel", "Onboarding status: $ACTIVE_USER_ONBOARDING")
        result.success(ACTIVE_USER_ONBOARDING)
    }
}
