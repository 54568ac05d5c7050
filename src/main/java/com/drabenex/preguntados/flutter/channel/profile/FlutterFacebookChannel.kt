/*
 * Routes Flutter's linkAccount and unlinkAccount calls to a FacebookChannelDelegate. It passes
 * along the activity given at setup and the pending result, which the delegate answers. Any other
 * method name gets notImplemented.
 */
package com.drabenex.preguntados.flutter.channel.profile

import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterFacebookChannel(
    private val delegate: FacebookChannelDelegate
) {
    companion object {
        private const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/facebook"

        private fun handleMethodCall(
            channel: FlutterFacebookChannel,
            activity: FragmentActivity,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            when (call.method) {
                "linkAccount" -> {
                    channel.delegate.linkAccount(result, activity)
                }
                "unlinkAccount" -> {
                    channel.delegate.unlinkAccount(result, activity)
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * The handler captures this activity for the channel's lifetime. Every later call uses the
     * same activity until setupMethods is called again with another one.
     */
    fun setupMethods(
        flutterEngine: FlutterEngine,
        activity: FragmentActivity
    ) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL_NAME
        ).setMethodCallHandler { call, result ->
            handleMethodCall(this, activity, call, result)
        }
    }
}
