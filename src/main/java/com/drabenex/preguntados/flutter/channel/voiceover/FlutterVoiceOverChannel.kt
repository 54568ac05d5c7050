/*
 * Answers the Flutter "isVoiceOverActive" call with whether voice-over is enabled for the held
 * Context, checked fresh on every call. Any other method gets notImplemented.
 */
package com.drabenex.preguntados.flutter.channel.voiceover

import android.content.Context
import android.util.Log
import com.drabenex.preguntados.utils.voiceover.VoiceOverUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterVoiceOverChannel(private val context: Context) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }

    private companion object {
        @Deprecated("Usa el toggle service de nativo")
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_channel.voiceover"

        @Deprecated("Usa el toggle service de nativo")
        const val IS_ACTIVE_METHOD_NAME = "isVoiceOverActive"

        /**
         * Reaches context through the channel instance that is passed in, because companion code
         * has no instance of its own.
         */
        private fun handleMethodCall(channel: FlutterVoiceOverChannel, call: MethodCall, result: MethodChannel.Result){
            // Logs every incoming method name, including unsupported ones, before dispatch.
            Log.d("[VoiceOver] Channel invoked: ", call.method)
            when(call.method){
                IS_ACTIVE_METHOD_NAME -> result.success(VoiceOverUtils.isVoiceOverEnabled(channel.context))
                else -> result.notImplemented()
            }
        }
    }
}
