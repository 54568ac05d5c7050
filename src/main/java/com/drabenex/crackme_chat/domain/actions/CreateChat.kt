/*
 * Handles a Flutter call that opens a one-to-one group channel with another user and replies with
 * its URL or null. invoke builds the creation params on the calling thread, then launches on the
 * given scope (Main by default) and suspends on the IO dispatcher until the SDK callback resumes
 * it. Only a newly created channel gets the initial "accepted" metadata and push option ALL. A
 * channel that already existed is returned untouched. Every path replies through result.success,
 * never result.error.
 */
package com.drabenex.crackme_chat.domain.actions

import channel.GroupChannel
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.isNew
import com.drabenex.crackme_chat.setChannelPushOption
import exception.SendbirdException
import app.handler.GroupChannelResultHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.query2.GroupChannelCreateParams
import kotlin.coroutines.resume

class CreateChat(
    private val chatService: ChatService,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    /**
     * Turns the SDK's callback into a resumed continuation, and skips resuming once the coroutine
     * is cancelled so a late callback is dropped.
     */
    private class ChannelCompletionCallback(
        private val continuation: CancellableContinuation<Pair<GroupChannel?, SendbirdException?>>,
    ) : GroupChannelResultHandler {
        override fun onGroupChannelResult(
            channel: GroupChannel?,
            e: SendbirdException?,
        ) {
            if (!continuation.isCancelled) {
                continuation.resume(channel to e)
            }
        }
    }

    operator fun invoke(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Expects a list whose first element is the other user's id; any other shape throws here,
        // before a coroutine starts.
        val otherId = (call.arguments as List<String>)[0]
        val params = buildParams(otherId)

        coroutineScope.launch {
            val (channel, e) = withContext(Dispatchers.IO) { createChannel(params) }
            if (e != null) {
                handleCreationError(e, result)
            } else {
                handleChannelCreation(channel, result)
            }
        }
    }

    private fun buildParams(otherId: String) =
        GroupChannelCreateParams().apply {
            // No operator is set when userId is null.
            ChatService.userId?.let { operatorUserIds = listOf(it) }
            userIds = listOf(otherId)
            customType = resolveInitialStatus(otherId)
            // With isDistinct set, creation can hand back a channel that already exists for these
            // members, which is why handleChannelCreation checks isNew.
            isDistinct = true
            strict = true
        }

    private suspend fun createChannel(params: GroupChannelCreateParams) =
        suspendCancellableCoroutine<Pair<GroupChannel?, SendbirdException?>> { continuation ->
            GroupChannel.createChannel(params, ChannelCompletionCallback(continuation))
        }

    /**
     * The value becomes the channel's customType, "pre-accepted" when chatService says the other
     * user knows the current one.
     */
    private fun resolveInitialStatus(otherId: String) =
        when {
            chatService.otherUserKnowMe(otherId) -> "pre-accepted"
            else -> "pending"
        }

    private suspend fun handleChannelCreation(
        channel: GroupChannel?,
        result: MethodChannel.Result,
    ) {
        // A null channel replies null; an existing channel replies its URL without new metadata or
        // push settings.
        if (channel == null || !channel.isNew()) {
            return withContext(Dispatchers.Main) { result.success(channel?.url) }
        }
        setInitialMetadata(channel)
        channel.setChannelPushOption(GroupChannel.PushTriggerOption.ALL)
        withContext(Dispatchers.Main) { result.success(channel.url) }
    }

    private fun handleCreationError(e: SendbirdException, result: MethodChannel.Result) {
        // Replies null for any creation error.
        result.success(null)
    }

    private suspend fun setInitialMetadata(channel: GroupChannel) {
        withContext(Dispatchers.IO) {
            // For userId "u1" the value is "pending|u1"; a null userId is interpolated as
            // "pending|null".
            val metadata = mapOf("accepted" to "pending|${ChatService.userId}")
            // The metadata callback ignores its result, so a failure here does not change the
            // reply.
            channel.createMetaData(metadata) { _, _ -> }
        }
    }
}
