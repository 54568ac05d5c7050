/*
 * Handles a Flutter call whose first argument identifies a group channel and marks it accepted. It
 * writes accepted "true" and rejected "false" into metaData, then turns on all push triggers and
 * sets customType to "accepted".
 */
package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import channel.GroupChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.query2.GroupChannelUpdateParams

class AcceptRequest(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val chatArguments = call.arguments as List<String>
        GroupChannel.getChannel(chatArguments[0]) { groupChannel, e ->
            if (e != null || groupChannel == null) return@getChannel result.success(null)

            groupChannel.updateMetaData(
                mapOf(
                    "accepted" to "true",
                    "rejected" to "false",
                )
            ) { _, _ ->
                val params = GroupChannelUpdateParams()
                params.customType = "accepted"

                groupChannel.setMyPushTriggerOption(GroupChannel.PushTriggerOption.ALL) {}

                // The Flutter result is answered only after updateChannel reports back, whatever
                // its outcome.
                groupChannel.updateChannel(params) { _, _ ->
                    result.success(null)
                }
            }
        }
    }
}
