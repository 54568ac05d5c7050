package com.drabenex.preguntados.flutter.channel

import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The ads channel that installChannels registers beside the ad provider channel. The tree names
 * none of its methods (the ad spaces themselves go through FlutterAdProviderChannel), so every
 * call is answered notImplemented, as an unregistered method would be.
 */
class FlutterAdsChannel {

    fun setupMethods(flutterEngine: FlutterEngine, activity: FragmentActivity) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { _, result -> result.notImplemented() }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/ads"
    }
}
