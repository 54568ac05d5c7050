/*
 * Registers a handler on the classic banner channel that logs each method name and answers success
 * with null, doing nothing else.
 */
package com.drabenex.preguntados.flutter.channel

import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterBannerChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(call, result)
        }
    }

    companion object {
        private const val CHANNEL = "com.drabenex.preguntados.flutter_module/classic_banner"

        /**
         * The method name is never checked, so every call, known or not, gets the same null
         * success.
         */
        private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            Log.d("Flutter banner channel:", call.method)
            result.success(null)
        }
    }
}
