/*
 * Extension functions on GroupChannel that sort a channel by its metaData and customType, compared
 * with ChatService.userId, and that route message sending. sendCustomUserMessage checks
 * shouldSendCustomPushNotification, which uses operatorId for "pre-accepted" channels and
 * isMigrated for all others. It then either sends plainly or wraps the callback. The wrapped
 * callback logs the message and error, and when no exception occurred it forwards the sender's
 * nickname, the text and both user ids to the Flutter chat list through communicationService.
 */
package com.drabenex.crackme_chat

import com.sendbird.android.params.UserMessageCreateParams
import channel.GroupChannel
import channel.OperatorMode
import chat.message.UserMessage
import exception.SendbirdException
import app.handler.ReactionResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True only when metaData has no entries and unreadMessageCount is exactly 0; either condition alone is not
 * enough.
 */
fun GroupChannel.isNew() =
    this.metaData.isEmpty() && this.unreadMessageCount == 0

/**
 * True only for an exact match. With userId "u1", "pending|u1" and "true" pass, while "pending" or
 * "true|u2" fail, and a missing key gives false.
 */
fun GroupChannel.isMessage(): Boolean {
    val accepted = this.metaData["accepted"] ?: return false

    //we retrieve this accepted metadata value from the channel
    val validAcceptedValues = listOf("pending|"+ ChatService.userId, "true|"+ ChatService.userId, "false|"+ ChatService.userId, "true")

    return validAcceptedValues.contains(accepted)
}

fun GroupChannel.isMigrated(): Boolean {
    val isMigrated = this.metaData["migrated"]
    // A missing key gives false; only plain "true" or "true|<own userId>" count as migrated.
    return isMigrated?.let { it == "true" || it == "true|${ChatService.userId}" } ?: false
}

fun GroupChannel.isRequest(): Boolean {
    // Unlike isMessage, a plain "true" does not count; only "true|<own userId>" does.
    val rejected = this.metaData["rejected"] ?: return false

    //we retrieve this rejected metadata value from the channel
    val validRejectedValues = listOf("true|" + ChatService.userId)

    return validRejectedValues.contains(rejected)
}

// falls back to "NoUserId" when no member has the operator role
fun GroupChannel.operatorId(): String =
    if (this.members.isNotEmpty() && this.members.any { it.role == OperatorMode.OPERATOR }) {
        // When several members are operators, the first in member order wins.
        this.members.first { it.role == OperatorMode.OPERATOR }.userId
    } else {
        "NoUserId"
    }

fun GroupChannel.sendCustomUserMessage(params: UserMessageCreateParams, handler: ReactionResultHandler?): UserMessage {
    return if (shouldSendCustomPushNotification()) {
        // The wrapper runs the completion logic first, then hands the same message and error to
        // the caller's handler, if any.
        sendUserMessage(params) { userMessage, e ->
            handleMessageSendCompletion(userMessage, e)
            if (handler != null) handler.onReactionResult(userMessage, e)
        }
    } else {
        sendUserMessage(params, handler)
    }
}

suspend fun GroupChannel.setChannelPushOption(option: GroupChannel.PushTriggerOption) {
    // The empty callback means the outcome of setMyPushTriggerOption is ignored.
    withContext(Dispatchers.IO) {
        this@setChannelPushOption.setMyPushTriggerOption(option) {}
    }
}

fun GroupChannel.shouldSendCustomPushNotification(): Boolean {
    return if (this.customType == "pre-accepted") {
        // In "pre-accepted" channels, only the operator's own sends take the custom path.
        operatorId() == ChatService.userId
    } else {
        isMigrated()
    }
}

fun GroupChannel.handleMessageSendCompletion(
    userMessage: UserMessage?,
    exception: SendbirdException?
) {
    logChat("[CHAT] - handleMessageSendCompletion")

    logChat(userMessage?.message)
    logChat(exception?.message)

    if (exception == null) {
        // The notice is pushed only when the send reported no exception.
        pushSendFailureNotice(userMessage)
    }
}

private fun GroupChannel.pushSendFailureNotice(userMessage: UserMessage?) {
    val userMessageContent = userMessage?.message
    val me = this.members.firstOrNull { it.userId == ChatService.userId }
    val otherUserId = this.otherUserId
    // All three must be present, so a channel holding only the current user produces no push.
    if (userMessageContent != null && me != null && otherUserId != null) {
        pushChatListEvent(
            this,
            me.nickname,
            userMessageContent,
            otherUserId,
            me.userId
        )
    }
}

/**
 * Picks the first member whose id differs from the current user's, so in larger channels the other
 * members are not considered.
 */
private val GroupChannel.otherUserId: String?
    get() = this.members
        .firstOrNull { member -> member.userId != ChatService.userId }
        ?.userId

private fun pushChatListEvent(
    channel: GroupChannel,
    myName: String,
    message: String,
    name: String,
    id: String
) {
    // The Flutter side receives, in order: own nickname, message text, other user's id, own id.
    CrackmeChatPlugin.communicationService.invokeChatListMethod("push", listOf(myName, message, name, id))
}

private fun logChat(s: String?) {
    println(s)
}
