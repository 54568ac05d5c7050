/*
 * Answers the Flutter module's request for networking settings by reading the base URL, the
 * session values and the user agent from native singletons and returning them as one map. Only
 * getConfiguration is handled; any other method name is reported as not implemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.util.Log
import com.drabenex.preguntados.url.source.ApplicationUrlFactory
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.utils.network.UserAgentProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterNetworkingConfigurationRepositoryChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("Flutter Networking Configuration Repository channel:", call.method)
        if (call.method == "getConfiguration") {
            sendConfiguration(result)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Values are read fresh on each call, so Flutter gets the session as it is at that moment. The
     * user is looked up once per session field, and any null value reaches Dart as null.
     */
    private fun sendConfiguration(result: MethodChannel.Result) {
        val baseUrl = ApplicationUrlFactory.urlManager.baseURL
        val eterAgent = UserModule.provideUser().session.eterAgent
        val cookie = UserModule.provideUser().session.cookie
        val userAgent = UserAgentProvider.userAgent
        val value = mapOf(
            "baseUrl" to baseUrl,
            "eterAgent" to eterAgent,
            "cookie" to cookie,
            "userAgent" to userAgent
        )
        result.success(value)
    }

    companion object {
        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module.networking.configuration_repository"
    }
}
