package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import com.sendbird.uikit.SendbirdUIKit
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The first argument is "dark" for the dark theme of the chat screens; anything else gives the light one. */
class SetThemeMode(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val mode = (call.arguments as? List<*>)?.firstOrNull() as? String
        SendbirdUIKit.defaultThemeMode = if (mode == "dark") SendbirdUIKit.ThemeMode.Dark else SendbirdUIKit.ThemeMode.Light
        result.success(null)
    }
}
