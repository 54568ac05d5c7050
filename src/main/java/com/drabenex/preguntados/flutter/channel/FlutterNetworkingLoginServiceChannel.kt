/*
 * Lets the Flutter module ask the native login layer to log in again. The channel handler runs on
 * the main thread, so reLogin moves the login call onto an IO coroutine and then posts the outcome
 * back to the main looper, where the reply is sent. Any method name other than reLogin is answered
 * as not implemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlutterNetworkingLoginServiceChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("Flutter Networking Login Service:", call.method)
        if (call.method == "reLogin") {
            reLogin(result)
        } else {
            result.notImplemented()
        }
    }

    private fun reLogin(result: MethodChannel.Result) {
        // Each branch posts one reply to the main thread. An exception becomes an error with the
        // code ReLogin, the exception message, and the stack trace as details.
        CoroutineScope(Dispatchers.IO).launch {
            try{
                LoginDataSource.getInstance().doRelogin("flutter", null)
                Handler(Looper.getMainLooper()).post { result.success(null) }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    result.error("ReLogin", e.message, e.stackTraceToString())
                }
            }
        }
    }

    companion object {
        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module.networking.login_service"
    }
}
