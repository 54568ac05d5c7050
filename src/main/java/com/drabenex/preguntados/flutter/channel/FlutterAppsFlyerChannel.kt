/*
 * Answers Dart's "getMediaSource" calls on the apps flyer channel with the media source that
 * AppsFlyerRepository returns, and answers any other method with notImplemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.util.Log
import com.drabenex.gamescommon.appsflyer.AppsFlyerRepository
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterAppsFlyerChannel(
    private val repository: AppsFlyerRepository
) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(this@FlutterAppsFlyerChannel, call, result)
        }
    }

    private fun handleGetMediaSource(result: MethodChannel.Result) {
        // Looked up on every call; when find returns null the reply is null, just as when the
        // stored media source is null.
        val appsFlyerData = repository.find()
        result.success(appsFlyerData?.mediaSource)
    }

    private companion object {
        @Deprecated("This is duplicated from [flutter_preguntados]")
        const val CHANNEL = "com.drabenex.preguntados.flutter_module/apps_flyer_provider"

        private fun onMethodCall(
            channel: FlutterAppsFlyerChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Flutter apps flyer channel:", call.method)
            when {
                call.method == "getMediaSource" -> channel.handleGetMediaSource(result)
                else -> result.notImplemented()
            }
        }
    }
}
