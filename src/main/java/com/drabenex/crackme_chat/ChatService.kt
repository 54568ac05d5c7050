package com.drabenex.crackme_chat

import com.drabenex.crackme_chat.domain.services.CommunicationService
import com.sendbird.uikit.q_2
import channel.t0_2
import app.collection.l0_2
import app.collection.n0_2
import exception.f_2
import io.flutter.plugin.common.MethodChannel
import app.handler.u_2
import app.handler.w_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.chat.main.e0_2
import app.query2.h
import app.query2.j_2

class ChatService(private val communicationService: CommunicationService) {

    private var hasMessagesListener: l0_2? = null
    private var hasRequestsListener: l0_2? = null
    private var incomingChatsListener: l0_2? = null

    companion object {
        var userId: String? = null

        lateinit var usersIKnow: List<String>
        lateinit var usersKnowMe: List<String>
    }

    fun connect(callback: () -> Unit) {
        q_2.q { _, _ ->
            initializeMessagesListener()
            initializeRequestsListener()
            callback()
        }
    }

    fun disconnect(result: MethodChannel.Result) {
        e0_2.a1 { _ ->
            q_2.u {
                // Cleared only after both disconnect calls finish, so hasMessages and hasRequests
                // return false from then on.
                hasMessagesListener = null
                hasRequestsListener = null
                incomingChatsListener = null
                result.success(null)
            }
        }
    }

    suspend fun hasMessages(): Boolean = coroutineScope {
        val listener = hasMessagesListener
        when {
            // No listener before connect or after disconnect, so the answer is false.
            listener == null -> false
            listener.W().isNotEmpty() -> true
            listener.X() -> suspendCancellableCoroutine { continuation ->
                listener.Y(object : w_2 {
                    override fun a(list: List<t0_2>?, error: f_2?) {
                        // An error, a null list or an empty list all count as false.
                        continuation.resume(error == null && list != null && list.isNotEmpty())
                    }
                })
            }
            else -> false
        }
    }

    suspend fun hasRequests(): Boolean = coroutineScope {
        val listener = hasRequestsListener
        when {
            listener == null -> false
            listener.W().isNotEmpty() -> true
            listener.X() -> suspendCancellableCoroutine { continuation ->
                listener.Y(object : w_2 {
                    override fun a(list: List<t0_2>?, error: f_2?) {
                        continuation.resume(error == null && list != null && list.isNotEmpty())
                    }
                })
            }
            else -> false
        }
    }

    fun initializePushNotification(token: String) {
        e0_2.N0(token) { _, _ -> }
    }

    fun listenForIncomingNewChats(callback: () -> Unit) {
        // Built once. Later calls reuse the existing listener until disconnect clears it.
        if (incomingChatsListener == null) {
            val queryParams = h()
            // Uses the same call createQuery uses for a starts filter, so this matches values
            // beginning with "pending|".
            queryParams.a0("accepted", "pending|")
            queryParams.X(true)
            queryParams.W(true)

            val query = t0_2.n0.e(queryParams)
            incomingChatsListener = e0_2.X(
                wq.f_2(query, ChannelSyncHandler())
            )
        }

        if (incomingChatsListener?.X() == true) {
            // usersIKnow is lateinit. setUsersIKnow must run first, or this throws
            // UninitializedPropertyAccessException.
            incomingChatsListener?.Y { channels, _ ->
                channels?.forEach { item -> this.handleChannelOperator(item, usersIKnow) }
            }
            // The callback runs right away in both branches and does not wait for the channels to
            // be handled.
            callback()
        } else callback()
    }

    fun listenForMigratedChats() {
        val queryParams = h()
        queryParams.a0("migrated", "true")
        queryParams.X(true)
        queryParams.W(true)

        val query = t0_2.n0.e(queryParams)
        val listener = e0_2.X(wq.f_2(query))

        if (listener.X()) {
            listener.Y { channels, _ ->
                channels?.forEach { channel -> handleMigratedChannel(channel) }
            }
        }
    }

    fun setPushNotifications(channel: t0_2, on: Boolean) {
        channel.m3(
            if (on) t0_2.b_2.ALL
            else t0_2.b_2.OFF
        ) { }
    }

    fun updateRequestStatus(channel: t0_2, accepted: Boolean) {
        // The only two statuses written are "accepted" and "request".
        val status = if (accepted) "accepted" else "request"

        channel.y3(j_2().apply {
            s(status)
        }) { _, _ -> }
    }

    fun sendAcceptRejectMetadata(channel: t0_2, accepted: Boolean, operator: String) {
        // The two values mirror each other. With accepted=false, operator "op1" and userId "u1",
        // this writes accepted "false|op1" and rejected "true|u1", which rejectedChannelsQuery
        // matches for "u1".
        val acceptedValue = if (accepted) "true" else "false|$operator"
        val rejectedValue = if (accepted) "false" else "true|$userId"

        channel.Z0(mapOf("accepted" to acceptedValue, "rejected" to rejectedValue)) { _, _ -> }
    }

    fun otherUserKnowMe(userId: String) = usersKnowMe.contains(userId)

    fun setUsersIKnow(usersIKnow: List<String>) {
        Companion.usersIKnow = usersIKnow
    }

    fun setUsersKnowMe(usersKnowMe: List<String>) {
        Companion.usersKnowMe = usersKnowMe
    }

    fun handleChannelOperator(channel: t0_2, acceptedUsers: List<String>) {
        val operatorId = channel.operatorId()

        // Channels whose operator is the current user are left alone. Only channels operated by
        // someone else get metadata, status and push changes.
        if (operatorId != userId) {
            val accepted = acceptedUsers.contains(operatorId)

            sendAcceptRejectMetadata(channel, accepted, operatorId)
            updateRequestStatus(channel, accepted)
            setPushNotifications(channel, accepted)
        }
    }

    // Tags a plain "true" migration flag with the current user, and clears a flag tagged for another user.
    fun handleMigratedChannel(channel: t0_2) {
        channel.a0(listOf("migrated")) { metaData, _ ->
            val migrated = metaData?.get("migrated")
            val currentUserId = userId
            if (currentUserId != null && migrated != null) {
                if (migrated == "true") {
                    channel.Z0(mapOf("migrated" to "true|$currentUserId")) { _, error ->
                        if (error != null)
                            println("[CHAT] - Error: updating migration metadata: $error")
                    }
                } else if (migrated.contains("true|") && !migrated.contains(currentUserId)) {
                    channel.F("migrated") { error ->
                        if (error != null)
                            println("[CHAT] - Error: deleting migration metadata: $error")
                    }
                }
            }
        }
    }

    fun initializeMessagesListener() {
        val handler = ChannelCollectionHandler(
            onAdd = { notifyFlutter("messagesReceived", it) },
            onDeletedCondition = { !hasMessages() },
            onDelete = { notifyFlutter("messagesReceived", it) }
        )

        hasMessagesListener = e0_2.X(
            wq.f_2(
                createListQuery(acceptedChannelsQuery()),
                handler
            )
        )
    }

    fun initializeRequestsListener() {
        val handler = ChannelCollectionHandler(
            onAdd = { notifyFlutter("requestsReceived", it) },
            onDeletedCondition = { !hasRequests() },
            onDelete = { notifyFlutter("requestsReceived", it) }
        )

        hasRequestsListener = e0_2.X(
            wq.f_2(
                createListQuery(rejectedChannelsQuery()),
                handler
            )
        )
    }

    fun turnOffUserPushNotifications() {
        e0_2.W0(e0_2.a_2.OFF) { _ -> }
    }

    fun createListQuery(query: h) = t0_2.n0.e(query)

    fun acceptedChannelsQuery(): h {
        // Reads userId when called, so it must be set before connect. A null userId puts the text
        // "null" into every tagged value.
        val acceptedValues = listOf("pending|$userId", "true|$userId", "false|$userId", "true")

        return createQuery("accepted", acceptedValues, limit = 2)
    }

    fun rejectedChannelsQuery(): h {
        return createQuery("rejected", listOf("true|$userId"), limit = 2)
    }

    fun createQuery(
        key: String,
        values: List<String>? = null,
        starts: String? = null,
        empty: Boolean = false,
        metadata: Boolean = true,
        limit: Int = 1
    ): h {
        return h().apply {
            W(empty)
            X(metadata)
            Y(limit)

            // values win over starts. If both are null, no filter is set on key.
            values?.let { c0(key, it) }
                ?: starts?.let { a0(key, it) }
        }
    }

    fun notifyFlutter(methodName: String, channelsCount: Int) {
        // Flutter method channel calls must run on the main thread, while deletion callbacks
        // arrive on Default.
        CoroutineScope(Dispatchers.Main).launch {
            communicationService.invokeChatListMethod(methodName, listOf(channelsCount))
        }
    }

    inner class ChannelSyncHandler : u_2 {
        override fun a(context: n0_2, channels: List<t0_2>) {}
        override fun b(context: n0_2, deletedChannelUrls: List<String>) {}
        override fun c(context: n0_2, channels: List<t0_2>) {
            channels.forEach { channel -> handleChannelOperator(channel, usersIKnow) }
        }
    }

    inner class ChannelCollectionHandler(
        private val onAdd: (Int) -> Unit, private val onDeletedCondition: suspend () -> Boolean,
        private val onDelete: (Int) -> Unit
    ) : u_2 {
        override fun a(context: n0_2, channels: List<t0_2>) {}
        override fun b(context: n0_2, deletedChannelUrls: List<String>) {
            // The deletion check suspends, so it runs in its own Default scope. onDelete gets 0
            // only when the list query finds nothing left.
            CoroutineScope(Dispatchers.Default).launch {
                if (onDeletedCondition.invoke()) {
                    onDelete.invoke(0)
                }
            }
        }
        override fun c(context: n0_2, channels: List<t0_2>) {
            // Fires only for a batch of exactly one channel and always reports a count of 1.
            // Larger batches notify nothing.
            if (channels.size == 1) {
                onAdd.invoke(1)
            }
        }
    }
}
