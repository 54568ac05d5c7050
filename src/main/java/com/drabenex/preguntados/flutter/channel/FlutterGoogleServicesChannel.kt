/*
 * Registers one method channel that answers a single call with whether Google Play services can be
 * used on this device. Any other method name gets notImplemented. The check runs again on each
 * call, so the answer reflects the device's current state.
 */
package com.drabenex.preguntados.flutter.channel

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Tells the Flutter screens whether Google Play services can be used on this device.
 */
class FlutterGoogleServicesChannel(private val context: Context) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    IS_AVAILABLE_METHOD_NAME -> result.success(isAvailable())
                    else -> result.notImplemented()
                }
            }
    }

    /**
     * Any status other than SUCCESS gives false, for example when Play services is missing or
     * needs an update.
     */
    private fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/google_services"
        const val IS_AVAILABLE_METHOD_NAME = "isGooglePlayServicesAvailable"
    }
}
