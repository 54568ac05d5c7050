/*
 * Helpers that shape token replies as a single-entry map, so "abc" becomes {"token": "abc"} and
 * Flutter receives the same shape from every helper here.
 */
@file:JvmName("UserTokenChannelKt")

package com.drabenex.preguntados.flutter.channel.notifications

import com.drabenex.gamescommon.notification.core.TokenRepository
import io.flutter.plugin.common.MethodChannel

private fun MethodChannel.Result.replyWithToken(token: String) {
    success(token.tokenMap())
}

fun MethodChannel.Result.getTokenFrom(tokenRepository: TokenRepository) {
    // Replies with the stored token when one is present, and otherwise falls back to default.
    tokenRepository.token.ifPresentOrElse(this::replyWithToken, this::default)
}

// Replies with an empty token when none is available
fun MethodChannel.Result.default() {
    success("".tokenMap())
}

internal fun String.tokenMap(): Map<String, String> = mapOf("token" to this)
