package com.drabenex.preguntados.flutter.channel.share

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.invites.Invites
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Makes a share link for the Flutter screens with the invites module: the link opens the given
 * deep link and carries the user's id as inviter.
 */
class FlutterGenerateShareLinkChannel {

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    GENERATE_METHOD_NAME -> generate(call, result)
                    else -> result.notImplemented()
                }
            }
    }

    private fun generate(call: MethodCall, result: MethodChannel.Result) {
        val url = call.argument<String>("url") ?: DEFAULT_URL
        val source = call.argument<String>("source") ?: DEFAULT_SOURCE
        val params = mapOf(INVITER_ID_PARAM to CredentialsManager.getInstance().userId.toString())
        val extras: Map<String, Any?> = call.argument<Map<String, Any?>>("extras") ?: emptyMap()
        CoroutineScope(Dispatchers.Main).launch {
            // The Dart call is answered once: the link, or error "1001" when it could not be made.
            runCatching { Invites.Coroutines.generateInvite(url, source, params, extras) }
                .onSuccess { result.success(it) }
                .onFailure { result.error("1001", "Share link error", it.message) }
        }
    }

    private companion object {
        const val CHANNEL_NAME = "com.drabenex.preguntados.flutter_module/share_link"
        const val GENERATE_METHOD_NAME = "generateShareLink"
        const val DEFAULT_URL = "preguntados://home/dashboard/accept_invite"
        const val DEFAULT_SOURCE = "flutter"
        const val INVITER_ID_PARAM = "inviterId"
    }
}
