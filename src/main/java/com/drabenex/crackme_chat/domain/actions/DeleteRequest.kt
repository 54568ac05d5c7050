/*
 * Handles a Flutter call that hides a group channel. The first argument is passed to getChannel,
 * and a found channel is then hidden. Every outcome, including a failed lookup or a failed hide,
 * replies null.
 */
package com.drabenex.crackme_chat.domain.actions

import channel.GroupChannel
import com.drabenex.crackme_chat.ChatService
import exception.SendbirdException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteRequest(private val chatService: ChatService) {
    operator fun invoke(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        GroupChannel.getChannel((call.arguments as List<String>)[0]) { channel, e ->
            onDeleteChannelResult(result, channel, e)
        }
    }

    companion object {
        private fun onDeleteChannelResult(
            result: MethodChannel.Result,
            channel: GroupChannel?,
            e: SendbirdException?,
        ) {
            if (e == null && channel != null) {
                // The hide callback's error is passed on but ignored, so the reply is the same
                // either way.
                channel.hide(true, true) { it -> onDeleteComplete(result, it) }
            } else {
                result.success(null)
            }
        }

        private fun onDeleteComplete(
            result: MethodChannel.Result,
            e: SendbirdException?,
        ) {
            result.success(null)
        }
    }
}
