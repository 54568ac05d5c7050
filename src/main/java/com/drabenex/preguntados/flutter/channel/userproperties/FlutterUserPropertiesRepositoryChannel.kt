/*
 * Answers the Flutter "getProperties" call with user properties taken from the app config stored
 * on disk, filtered by an optional context name. Each call builds a fresh repository load, runs it
 * on an IO thread and replies on the main thread. Any other method name gets notImplemented. The
 * companion holds the dispatcher and the reply helpers, so the instance only carries the loading
 * step.
 */
package com.drabenex.preguntados.flutter.channel.userproperties

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterUserPropertiesRepositoryChannel {
    private fun loadProperties(call: MethodCall, result: MethodChannel.Result) {
        // The repository is built anew on each call, so every request reads the config again
        // rather than reusing an earlier load.
        val configRepository =
            DiskAppConfigRepositoryProvider.provide().build()

        val loadConfigCommand = configRepository
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The first lambda handles a failed load and the second receives the loaded
        // PreguntadosAppConfig.
        loadConfigCommand.subscribeBy(
            { onError(result, it) },
            { onConfigLoaded(call, result, it) })
    }

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result ->
            handleMethodCall(this, call, result)
        }
    }

    private companion object {
        @Deprecated("Unify the user properties solution by expanding the appConfig")
        const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module/user_properties"

        private fun handleMethodCall(
            channel: FlutterUserPropertiesRepositoryChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {

            when (call.method) {
                "getProperties" -> channel.loadProperties(call, result)
                else -> result.notImplemented()
            }
        }


        private fun onConfigLoaded(
            call: MethodCall,
            result: MethodChannel.Result,
            config: PreguntadosAppConfig
        ) {
            // contextName is optional. If arguments is not a map, lacks the key or holds a
            // non-string, context is null and is passed on as null.
            val context = (call.arguments as? Map<*, *>)?.get("contextName") as? String

            result.success(config.getPropertiesByContext(context))
        }


        private fun onError(result: MethodChannel.Result, throwable: Throwable) {
            // Every load failure uses code "100" and sends the throwable's text as details.
            result.error("100", throwable.message, throwable.toString())
        }

    }
}
