// Stand-in for the chat UI kit's message view types (com.sendbird.uikit, not served by the registry): which kind of row a message is,
// by its kind and whether the current user sent it.
package com.sendbird.uikit.activities.viewholder

import app.chat.main.SendbirdChat
import chat.message.AdminMessage
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.UserMessage

enum class MessageType {
    VIEW_TYPE_USER_MESSAGE_ME,
    VIEW_TYPE_USER_MESSAGE_OTHER,
    VIEW_TYPE_FILE_MESSAGE_ME,
    VIEW_TYPE_FILE_MESSAGE_OTHER,
    VIEW_TYPE_FILE_MESSAGE_IMAGE_ME,
    VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER,
    VIEW_TYPE_ADMIN_MESSAGE,
    VIEW_TYPE_UNKNOWN,
}

object MessageViewHolderFactory {
    fun getViewType(message: BaseMessage): MessageType {
        val mine = message.sender?.userId == SendbirdChat.getChatMain(false).context.userId
        return when (message) {
            is UserMessage -> if (mine) MessageType.VIEW_TYPE_USER_MESSAGE_ME else MessageType.VIEW_TYPE_USER_MESSAGE_OTHER
            is FileMessage2 -> if (message.mimeType.startsWith("image")) {
                if (mine) MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME else MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER
            } else {
                if (mine) MessageType.VIEW_TYPE_FILE_MESSAGE_ME else MessageType.VIEW_TYPE_FILE_MESSAGE_OTHER
            }
            is AdminMessage -> MessageType.VIEW_TYPE_ADMIN_MESSAGE
            else -> MessageType.VIEW_TYPE_UNKNOWN
        }
    }
}
