/*
 * Lets Flutter update the stored profile. The nickname and country go into CredentialsManager. A
 * new avatar URL is stored both there and on the UserModule user, and then Glide's caches are
 * cleared so the old picture is not served again. The context passed to setupMethods reaches the
 * avatar path for Glide, and disk cache clearing runs on the IO coroutine scope.
 */
package com.drabenex.preguntados.flutter.channel.profile

import android.content.Context
import com.bumptech.glide.Glide
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.user.UserModule
import com.drabenex.tools.nationality.Nationality
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class FlutterProfileChannel {

    companion object {
        private const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/profile"

        private fun handleMethodCall(
            channel: FlutterProfileChannel,
            context: Context,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            when (call.method) {
                "update" -> channel.updateProfile(call, result)
                "updateAvatarPicture" -> channel.updateAvatarPicture(call, result, context)
                else -> result.notImplemented()
            }
        }
    }

    /**
     * This IO-dispatcher scope is used only for clearing Glide's disk cache.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun setupMethods(
        flutterEngine: FlutterEngine,
        context: Context
    ) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            CHANNEL_NAME
        ).setMethodCallHandler { call, result ->
            handleMethodCall(this, context, call, result)
        }
    }

    private fun updateProfile(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as? Map<*, *>
        // Both nickname and countryCode must be strings inside a map argument. Otherwise the
        // method returns before storing anything.
        val nickname = (arguments?.get("nickname") as? String) ?: return
        val country = (arguments?.get("countryCode") as? String) ?: return
        // Uppercasing with Locale.ROOT keeps the mapping independent of the device locale, so "es"
        // becomes "ES" even where the locale changes letter casing.
        val nationality = Nationality.valueOf(country.uppercase(Locale.ROOT))
        val credentialsManager = CredentialsManager.getInstance()
        credentialsManager.storeUsername(nickname)
        credentialsManager.storeNationality(nationality)
        result.success(null)
    }

    private fun updateAvatarPicture(call: MethodCall, result: MethodChannel.Result, context: Context) {
        val arguments = call.arguments as? Map<*, *>
        (arguments?.get("photoUrl") as? String)?.let { photoUrl ->
            CredentialsManager.getInstance().storePhotoUrl(photoUrl)
            updatePhotoUrl(photoUrl, context)
        }
        // Success is sent whether or not a photoUrl string was supplied.
        result.success(null)
    }

    private fun updatePhotoUrl(photoUrl: String, context: Context) {
        UserModule.provideUser().photoUrl = photoUrl
        Glide.get(context).apply {
            // This runs on the caller's thread, and channel handlers are invoked on the main
            // thread.
            clearMemory()
            // Disk cache must be cleared off the main thread
            scope.launch { clearDiskCache() }
        }
    }
}
