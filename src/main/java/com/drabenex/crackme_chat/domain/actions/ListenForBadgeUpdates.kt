package com.drabenex.crackme_chat.domain.actions

import app.chat.main.SendbirdChat
import app.handler.ChannelUnreadCountHandler
import com.drabenex.crackme_chat.domain.services.CommunicationService
import user.User2

/**
 * Follows the current user's unread counts by channel custom type: chats in the "request" state are requests, all
 * others are messages. Each change is told to Flutter ("hasUnreadMessages", "hasUnreadRequests", with the flag).
 */
class ListenForBadgeUpdates(private val communicationService: CommunicationService) {
    var hasUnreadMessages: Boolean = false
        private set
    var hasUnreadRequests: Boolean = false
        private set

    operator fun invoke() {
        SendbirdChat.addUnreadCountHandler(HANDLER_ID, object : ChannelUnreadCountHandler() {
            override fun onTotalUnreadMessageCountChanged(totalCount: Int, totalCountByCustomType: Map<String, Int>) {
                val requests = totalCountByCustomType[REQUEST_STATUS] ?: 0
                update(totalCount - requests > 0, requests > 0)
            }

            override fun onFriendsDiscovered(list: List<User2>?) = Unit
        })
    }

    private fun update(messages: Boolean, requests: Boolean) {
        if (messages != hasUnreadMessages) {
            hasUnreadMessages = messages
            communicationService.invokeUnreadMessageMethod("hasUnreadMessages", listOf(messages))
        }
        if (requests != hasUnreadRequests) {
            hasUnreadRequests = requests
            communicationService.invokeUnreadMessageMethod("hasUnreadRequests", listOf(requests))
        }
    }

    private companion object {
        const val HANDLER_ID = "crackme_chat_badges"
        const val REQUEST_STATUS = "request"
    }
}
