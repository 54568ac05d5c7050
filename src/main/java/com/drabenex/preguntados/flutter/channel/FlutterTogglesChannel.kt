/*
 * Lets the Flutter module ask whether a feature toggle is on, reading it from the native toggles
 * service. The call's arguments are the toggle key as a plain string; other method names are
 * answered as not implemented.
 */
package com.drabenex.preguntados.flutter.channel

import com.drabenex.preguntados.toggles.TogglesModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterTogglesChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isToggleEnabled" -> {
                sendToggleEnabled(call, result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    private fun sendToggleEnabled(call: MethodCall, result: MethodChannel.Result) {
        val data = call.arguments as? String
        // find is called with false as its second argument, and only the isEnabled flag of what it
        // returns is sent back.
        data?.let { key ->
            result.success(TogglesModule.getTogglesService().find(key, false).isEnabled)
        }
    }

    companion object {
        private const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/toggle"
    }
}
