/*
 * Plain data classes holding what they are given; nothing here parses or checks payloads.
 */
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/*
 * Stand-ins for the Amazon IVS chat entities (ivs-chat-messaging, not served): the fields that the
 * project reads.
 */

data class ChatError(val id: String, val requestId: String?, val errorCode: Int, val errorMessage: String)

data class ChatUser(val userId: String, val attributes: Map<String, String>? = null)

data class ChatMessage(
    val id: String,
    val requestId: String?,
    val content: String,
    val sendTime: Date,
    val sender: ChatUser,
    val attributes: Map<String, String>? = null,
)

data class ChatEvent(
    val id: String,
    val requestId: String?,
    val eventName: String,
    val sendTime: Date,
    val attributes: Map<String, String>? = null,
)

data class DeleteMessageEvent(
    val id: String,
    val messageId: String,
    val reason: String?,
    val sendTime: Date,
    val requestId: String? = null,
)
