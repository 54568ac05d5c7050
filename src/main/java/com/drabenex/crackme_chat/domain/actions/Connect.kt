/*
 * Connects the chat for a Flutter call, but skips the connect and answers at once if SendbirdChat
 * is already OPEN or CONNECTING. The two id lists are stored in chatService before connecting.
 * After connecting, user push notifications are turned off and new-chat listening starts.
 * "onConnect" is then sent to Flutter.
 */
package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.domain.services.CommunicationService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.connection.ConnectionState2
import app.chat.main.SendbirdChat

class Connect(
    private val chatService: ChatService,
    private val communicationService: CommunicationService,
    private val listenForBadgeUpdates: ListenForBadgeUpdates
) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        if (SendbirdChat.connectionState == ConnectionState2.OPEN || SendbirdChat.connectionState == ConnectionState2.CONNECTING) return result.success(null)

        val resultList = call.arguments as List<List<String>>
        val userIdsIKnow = resultList[0]
        val userIdsKnowMe = resultList[1]
        chatService.setUsersIKnow(userIdsIKnow)
        chatService.setUsersKnowMe(userIdsKnowMe)

        chatService.connect {
            chatService.turnOffUserPushNotifications()

            chatService.listenForIncomingNewChats {
                listenForBadgeUpdates()
                // The call is answered only here, after badge listening starts and before
                // migrated-chat listening starts.
                result.success(null)
                chatService.listenForMigratedChats()
            }

            // Called after listenForIncomingNewChats returns, independent of when its callback
            // fires.
            communicationService.invokeCrackmeChatMethod("onConnect", listOf())
        }
    }
}
