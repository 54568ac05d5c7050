package com.drabenex.crackme_chat

import com.sendbird.android.params.UserMessageCreateParams
import channel.n1_2
import channel.t0_2
import exception.f_2
import app.handler.s0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True only when J() has no entries and k2() returns exactly 0; either condition alone is not
 * enough.
 */
fun t0_2.isNew() =
    this.J().isEmpty() && this.k2() == 0

fun t0_2.isMessage(): Boolean {
    val accepted = this.J()["accepted"] ?: return false

    //we retrieve this accepted metadata value from the channel
    val validAcceptedValues = listOf("pending|"+ ChatService.userId, "true|"+ ChatService.userId, "false|"+ ChatService.userId, "true")

    // Tagged values must carry the current user id, so "pending|7" is rejected when userId is
    // "42". A bare "true" passes for any user.
    return validAcceptedValues.contains(accepted)
}

fun t0_2.isMigrated(): Boolean {
    val isMigrated = this.J()["migrated"]
    // A missing key gives false; only "true" or "true|" plus the current user id gives true.
    return isMigrated?.let { it == "true" || it == "true|${ChatService.userId}" } ?: false
}

fun t0_2.isRequest(): Boolean {
    val rejected = this.J()["rejected"] ?: return false

    //we retrieve this rejected metadata value from the channel
    val validRejectedValues = listOf("true|" + ChatService.userId)

    // Only "true" tagged with the current user counts; unlike isMessage, a bare "true" returns
    // false.
    return validRejectedValues.contains(rejected)
}

// falls back to "NoUserId" when no member has the operator role
fun t0_2.operatorId(): String =
    if (this.U1().isNotEmpty() && this.U1().any { it.B() == n1_2.OPERATOR }) {
        this.U1().first { it.B() == n1_2.OPERATOR }.n()
    } else {
        "NoUserId"
    }

fun t0_2.sendCustomUserMessage(params: UserMessageCreateParams, handler: s0_2?): uq.t0_2 {
    // When true, the handler is wrapped so handleMessageSendCompletion runs first, then the
    // caller's handler if one was given.
    return if (shouldSendCustomPushNotification()) {
        F0(params) { userMessage, e ->
            handleMessageSendCompletion(userMessage, e)
            if (handler != null) handler.a(userMessage, e)
        }
    } else {
        F0(params, handler)
    }
}

suspend fun t0_2.setChannelPushOption(option: t0_2.b_2) {
    // The empty callback means the outcome of m3 is ignored.
    withContext(Dispatchers.IO) {
        this@setChannelPushOption.m3(option) {}
    }
}

fun t0_2.shouldSendCustomPushNotification(): Boolean {
    // A "pre-accepted" channel sends the custom push only for its operator; any other value
    // depends on the migrated flag.
    return if (this.O1() == "pre-accepted") {
        operatorId() == ChatService.userId
    } else {
        isMigrated()
    }
}

fun t0_2.handleMessageSendCompletion(
    userMessage: uq.t0_2?,
    exception: f_2?
) {
    logChat("[CHAT] - handleMessageSendCompletion")

    logChat(userMessage?.C())
    logChat(exception?.message)

    if (exception == null) {
        pushSendFailureNotice(userMessage)
    }
}

private fun t0_2.pushSendFailureNotice(userMessage: uq.t0_2?) {
    val userMessageContent = userMessage?.C()
    val me = this.U1().firstOrNull { it.n() == ChatService.userId }
    val otherUserId = this.otherUserId
    // Nothing is pushed unless the text, the current user's member and another member all exist,
    // so a channel holding only the current user is skipped.
    if (userMessageContent != null && me != null && otherUserId != null) {
        pushChatListEvent(
            this,
            me.i(),
            userMessageContent,
            otherUserId,
            me.n()
        )
    }
}

private val t0_2.otherUserId: String?
    get() = this.U1()
        .firstOrNull { member -> member.n() != ChatService.userId }
        ?.n()

private fun pushChatListEvent(
    channel: t0_2,
    myName: String,
    message: String,
    name: String,
    id: String
) {
    // Argument order is fixed: myName, message, name, id. The channel parameter is not sent.
    CrackmeChatPlugin.communicationService.invokeChatListMethod("push", listOf(myName, message, name, id))
}

private fun logChat(s: String?) {
    println(s)
}
