/*
 * Builds the current user's profile for the Flutter module on request: id, name, avatar category,
 * league, email, and whichever optional fields the user has. The values come from several native
 * singletons read at call time. The application context passed in at setup is handed through to
 * the brag lookup. Only getUserData is handled; other method names are reported as not
 * implemented.
 */
package com.drabenex.preguntados.flutter.channel

import android.content.Context
import android.util.Log
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.avatar.presentation.provider.CategoryAvatarResourceProvider
import com.drabenex.preguntados.avatar.presentation.provider.configurator.FacebookRequest
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.user.User
import com.drabenex.preguntados.user.UserModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterUserDataRepositoryChannel {

    fun setupMethods(flutterEngine: FlutterEngine, applicationContext: Context) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME
        ).setMethodCallHandler { call, result -> onMethodCall(applicationContext, call, result) }
    }

    private fun onMethodCall(
        applicationContext: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        Log.d("Flutter User Data Repository channel:", call.method)
        if (call.method == "getUserData") {
            sendUserData(applicationContext, result)
        } else {
            result.notImplemented()
        }
    }

    private fun sendUserData(context: Context, result: MethodChannel.Result) {
        val user = UserModule.provideUser()
        val userId = user.id
        val userName = getUserName(user)
        val categoryId =
            CategoryAvatarResourceProvider.getAvatarCategoryNameForUsername(user.name)
        val leagueId = BragModule.bragId(context)
        val email = CredentialsManager.getInstance().email
        // These five keys are always present, and the map allows null values, so any of them can
        // reach Dart as null.
        val value = mutableMapOf<String, Any?>(
            "userId" to userId,
            "userName" to userName,
            "avatarCategoryId" to categoryId,
            "leagueId" to leagueId,
            "email" to email
        )
        // Optional fields are added only when set, so for country, photoUrl, restriction and
        // facebookData Dart sees a missing key rather than a null.
        user.nationality?.let {
            value["country"] = it
        }
        user.photoUrl?.let {
            value["photoUrl"] = it
        }

        user.restriction?.let {
            value["restriction"] = it
        }
        getFacebookData()?.let {
            value["facebookData"] = it
        }

        result.success(value)
    }

    /**
     * Returns a map only for a user with a Facebook id; the access token is taken from the picture
     * URL request built for that id.
     */
    private fun getFacebookData(): Map<String, Any>? {
        val user = UserModule.provideUser()
        val facebookId = user.facebook.id
        facebookId?.let {
            val accessToken = FacebookRequest.getFacebookPictureUrl(facebookId).token
            return mapOf(
                "id" to facebookId,
                "accessToken" to accessToken,
                "showPicture" to user.facebook.showPicture
            )
        }
        return null
    }

    private fun getUserName(user: User): String {
        // A user without a name is sent as an empty string, while the avatar category lookup still
        // gets the raw, possibly null, name.
        return user.name ?: ""
    }

    companion object {
        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module.user_data.repository"
    }
}
