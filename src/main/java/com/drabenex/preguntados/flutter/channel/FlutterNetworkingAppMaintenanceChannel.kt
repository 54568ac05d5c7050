package com.drabenex.preguntados.flutter.channel

import android.util.Log
import com.drabenex.preguntados.utils.network.interceptor.AppInMaintenanceActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterNetworkingAppMaintenanceChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("Flutter Networking App in Maintenance:", call.method)
        if (call.method == "appInMaintenance") {
            // A missing "until" key gives null, which is passed to the activity as it is. Dart sends an
            // int that fits 32 bits as an Integer, a larger one as a Long.
            val until = call.argument<Number>("until")?.toLong()
            showMaintenance(result, until)
        } else {
            result.notImplemented()
        }
    }

    private fun showMaintenance(result: MethodChannel.Result, until: Long?) {
        // The activity is started before the reply, so the Dart call completes right after the
        // screen is requested, not when it closes.
        AppInMaintenanceActivity.start(until = until)
        result.success(null)
    }

    companion object {
        /**
         * Must match the channel name on the Dart side exactly.
         */
        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module.networking.app_maintenance"
    }
}
