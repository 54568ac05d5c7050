/*
 * Answers Dart calls on the pet method channel. setupMethods registers the handler on the engine's
 * binary messenger, and each call is logged and then routed by method name. Only "isActive" gets a
 * value, read from PetModule; any other name is answered as not implemented.
 */
package com.drabenex.preguntados.pet.flutter

import android.util.Log
import com.drabenex.preguntados.pet.PetModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterPetChannel {

    private fun replyIsActive(result: MethodChannel.Result) {
        result.success(PetModule.isPetActive())
    }

    fun setupMethods(flutterEngine: FlutterEngine) {
        // The Dart side must use exactly the CHANNEL string. Registering a handler again under the
        // same name on the same messenger replaces the earlier one.
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    companion object {
        private const val CHANNEL = "com.drabenex.preguntados.flutter_module/pet"

        private fun FlutterPetChannel.onMethodCall(
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Pet - Status:", call.method)
            when (call.method) {
                "isActive" -> replyIsActive(result)
                else -> result.notImplemented()
            }
        }
    }
}
