package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.CrackMeSendbirdUIKitAdapter
import com.drabenex.crackme_chat.CrackMeUserInfo
import com.drabenex.crackme_chat.activityBinding
import com.sendbird.uikit.SendbirdUIKit
import exception.SendbirdException
import app.handler.SdkInitListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Arguments: the chat app id, the current user's id, nickname and profile URL (the last two may be null). Starts the
 * chat for that user; the reply is true when the chat started.
 */
class Initialize {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as List<String?>
        val userId = arguments[1] ?: return result.success(false)
        ChatService.userId = userId
        val userInfo = CrackMeUserInfo(userId, arguments.getOrNull(2), arguments.getOrNull(3))
        SendbirdUIKit.init(CrackMeSendbirdUIKitAdapter(arguments[0] ?: "", userInfo, object : SdkInitListener {
            override fun onInitFailed(e: SendbirdException) {
                result.success(false)
            }

            override fun onInitSucceed() {
                result.success(true)
            }

            override fun onMigrationStarted() = Unit
        }), activityBinding)
    }
}
