package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The first argument is the device's push token, registered for the chat's push notifications. */
class InitializeNotifications(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        chatService.initializePushNotification((call.arguments as List<String>)[0])
        result.success(null)
    }
}
