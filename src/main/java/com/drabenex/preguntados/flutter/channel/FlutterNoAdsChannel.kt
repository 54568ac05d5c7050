/*
 * Exposes the no-ads state to the Flutter minishop: whether it is active, its expiration in
 * seconds, and a refresh that reloads the status. The two read methods answer at once from
 * NoAdsModule, using the context given to the constructor. Refresh runs on an IO coroutine and
 * replies on the main thread once the preload returns. Unknown method names get notImplemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.noads.module.NoAdsModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlutterNoAdsChannel(private val context: Context) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("[NoAds minishop] Channel invoked: ", call.method)
        when (call.method) {
            IS_ACTIVE_METHOD_NAME -> {
                result.success(NoAdsModule.isNoAdsActive(context))
            }
            GET_EXPIRATION_DATE_IN_SECONDS -> {
                result.success(NoAdsModule.getExpirationDateInSeconds(context))
            }
            REFRESH_METHOD_NAME -> {
                refreshNoAds(result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    private fun refreshNoAds(result: MethodChannel.Result) {
        // The user id is wrapped in a lambda instead of being read here, so CredentialsManager is
        // queried only when the lambda is invoked.
        val userId = { CredentialsManager.getInstance().userId }
        CoroutineScope(Dispatchers.IO).launch {
            NoAdsModule.preloadNoAdsStatus(context, userId)
            // The null reply only signals that the preload has returned; the new state is read
            // through the other two methods.
            Handler(Looper.getMainLooper()).post { result.success(null) }
        }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_channel.no_ads"
        const val IS_ACTIVE_METHOD_NAME = "isNoAdsActive"
        const val REFRESH_METHOD_NAME = "refresh"
        const val GET_EXPIRATION_DATE_IN_SECONDS = "getExpirationDateInSeconds"
    }
}
