/*
 * Connects a Flutter host to a chat SDK and keeps it told whether the user has chats and requests.
 * After connecting, it builds two channel collections: one over channels whose "accepted" metadata
 * matches the current user, and one over channels whose "rejected" metadata is tagged with that
 * user. Their handlers send channel counts to Flutter through communicationService. Separate
 * queries find channels with pending "accepted" metadata or a "migrated" flag and rewrite their
 * metadata, custom type and push setting. The companion fields are shared by every instance, and
 * userId and usersIKnow must be set before connecting or handling pending channels.
 */
package com.drabenex.crackme_chat

import com.drabenex.crackme_chat.domain.services.CommunicationService
import com.sendbird.uikit.SendbirdUIKit
import channel.GroupChannel
import app.collection.GroupChannelCollection
import app.collection.GroupChannelContext
import exception.SendbirdException
import io.flutter.plugin.common.MethodChannel
import app.handler.ChannelMetaDataHandler
import app.handler.GroupChannelListHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.chat.main.SendbirdChat
import app.query2.GroupChannelCollectionCreateParams
import app.query2.GroupChannelListQuery
import app.query2.GroupChannelUpdateParams

class ChatService(private val communicationService: CommunicationService) {

    /**
     * Null until connect's callback runs and again after disconnect; hasMessages reports false
     * while it is null.
     */
    private var hasMessagesListener: GroupChannelCollection? = null
    private var hasRequestsListener: GroupChannelCollection? = null
    private var incomingChatsListener: GroupChannelCollection? = null

    companion object {
        /**
         * Interpolated into metadata values and query filters, so a null here becomes the literal
         * text "null", as in "pending|null".
         */
        var userId: String? = null

        /**
         * Read by handleChannelOperator callers; reading it before setUsersIKnow throws
         * UninitializedPropertyAccessException.
         */
        lateinit var usersIKnow: List<String>
        lateinit var usersKnowMe: List<String>
    }

    /**
     * The collections are built inside the SDK's connect completion, so callback runs only after
     * both listeners exist; both completion arguments are ignored.
     */
    fun connect(callback: () -> Unit) {
        SendbirdUIKit.connect { _, _ ->
            initializeMessagesListener()
            initializeRequestsListener()
            callback()
        }
    }

    /**
     * The chat SDK and then the UI kit are disconnected in nested callbacks, so the Flutter result
     * is answered only after both finish; clearing the fields makes listenForIncomingNewChats
     * build a fresh collection next time.
     */
    fun disconnect(result: MethodChannel.Result) {
        SendbirdChat.disconnect {
            SendbirdUIKit.disconnect {
                hasMessagesListener = null
                hasRequestsListener = null
                incomingChatsListener = null
                result.success(null)
            }
        }
    }

    /**
     * Uses already-loaded channels first; if none are loaded but more pages exist, it loads one
     * page and suspends until the callback. Example: with channelList empty, hasMore true and a
     * next page of 2 channels, it returns true; an error or an empty page gives false.
     */
    suspend fun hasMessages(): Boolean = coroutineScope {
        val listener = hasMessagesListener
        when {
            listener == null -> false
            listener.channelList.isNotEmpty() -> true
            listener.hasMore() -> suspendCancellableCoroutine { continuation ->
                listener.loadMore(object : GroupChannelListHandler {
                    override fun onGroupChannelListResult(list: List<GroupChannel>?, error: SendbirdException?) {
                        continuation.resume(error == null && list != null && list.isNotEmpty())
                    }
                })
            }
            else -> false
        }
    }

    /**
     * Same logic as hasMessages, applied to the requests collection.
     */
    suspend fun hasRequests(): Boolean = coroutineScope {
        val listener = hasRequestsListener
        when {
            listener == null -> false
            listener.channelList.isNotEmpty() -> true
            listener.hasMore() -> suspendCancellableCoroutine { continuation ->
                listener.loadMore(object : GroupChannelListHandler {
                    override fun onGroupChannelListResult(list: List<GroupChannel>?, error: SendbirdException?) {
                        continuation.resume(error == null && list != null && list.isNotEmpty())
                    }
                })
            }
            else -> false
        }
    }

    fun initializePushNotification(token: String) {
        SendbirdChat.registerGcmToken(token) { _, _ -> }
    }

    /**
     * The collection is created once and reused, and each call loads only the next page. callback
     * runs right after loadMore is issued, before the page's channels are handled, and it also
     * runs when nothing is left to load.
     */
    fun listenForIncomingNewChats(callback: () -> Unit) {
        if (incomingChatsListener == null) {
            val queryParams = GroupChannelListQuery()
            queryParams.setMetadataStartsWith("accepted", "pending|")
            queryParams.includeMetadata = true
            queryParams.includeEmpty = true

            val query = GroupChannel.createGroupChannelListQuery(queryParams)
            // ChannelSyncHandler also applies handleChannelOperator to channels that change after
            // this page is loaded.
            incomingChatsListener = SendbirdChat.createGroupChannelCollection(
                GroupChannelCollectionCreateParams(query, ChannelSyncHandler())
            )
        }

        if (incomingChatsListener?.hasMore() == true) {
            incomingChatsListener?.loadMore { channels, _ ->
                channels?.forEach { item -> this.handleChannelOperator(item, usersIKnow) }
            }
            callback()
        } else callback()
    }

    /**
     * A new collection is built on every call, only its first page is loaded, and no handler is
     * attached, so later updates are not seen.
     */
    fun listenForMigratedChats() {
        val queryParams = GroupChannelListQuery()
        queryParams.setMetadataStartsWith("migrated", "true")
        queryParams.includeMetadata = true
        queryParams.includeEmpty = true

        val query = GroupChannel.createGroupChannelListQuery(queryParams)
        val listener = SendbirdChat.createGroupChannelCollection(GroupChannelCollectionCreateParams(query))

        if (listener.hasMore()) {
            listener.loadMore { channels, _ ->
                channels?.forEach { channel -> handleMigratedChannel(channel) }
            }
        }
    }

    fun setPushNotifications(channel: GroupChannel, on: Boolean) {
        channel.setMyPushTriggerOption(
            if (on) GroupChannel.PushTriggerOption.ALL
            else GroupChannel.PushTriggerOption.OFF
        ) { }
    }

    /**
     * Sets the channel custom type to "accepted" or "request"; the completion result is ignored.
     */
    fun updateRequestStatus(channel: GroupChannel, accepted: Boolean) {
        val status = if (accepted) "accepted" else "request"

        channel.updateChannel(GroupChannelUpdateParams().apply {
            customType = status
        }) { _, _ -> }
    }

    /**
     * Example with userId "me" and operator "op1": accepted=true writes accepted "true" and
     * rejected "false". accepted=false writes accepted "false|op1" and rejected "true|me", which
     * is the value rejectedChannelsQuery matches for user "me".
     */
    fun sendAcceptRejectMetadata(channel: GroupChannel, accepted: Boolean, operator: String) {
        val acceptedValue = if (accepted) "true" else "false|$operator"
        val rejectedValue = if (accepted) "false" else "true|$userId"

        channel.updateMetaData(mapOf("accepted" to acceptedValue, "rejected" to rejectedValue)) { _, _ -> }
    }

    /**
     * Throws if setUsersKnowMe has not been called yet.
     */
    fun otherUserKnowMe(userId: String) = usersKnowMe.contains(userId)

    fun setUsersIKnow(usersIKnow: List<String>) {
        Companion.usersIKnow = usersIKnow
    }

    fun setUsersKnowMe(usersKnowMe: List<String>) {
        Companion.usersKnowMe = usersKnowMe
    }

    /**
     * Channels the current user operates are left alone. Otherwise, whether the operator is in
     * acceptedUsers decides the metadata, custom type and push setting together.
     */
    fun handleChannelOperator(channel: GroupChannel, acceptedUsers: List<String>) {
        val operatorId = channel.operatorId()

        if (operatorId != userId) {
            val accepted = acceptedUsers.contains(operatorId)

            sendAcceptRejectMetadata(channel, accepted, operatorId)
            updateRequestStatus(channel, accepted)
            setPushNotifications(channel, accepted)
        }
    }

    // Tags a plain "true" migration flag with the current user, and clears a flag tagged for another user.
    fun handleMigratedChannel(channel: GroupChannel) {
        channel.getMetaData(listOf("migrated")) { metaData, _ ->
            val migrated = metaData?.get("migrated")
            val currentUserId = userId
            if (currentUserId != null && migrated != null) {
                if (migrated == "true") {
                    channel.updateMetaData(mapOf("migrated" to "true|$currentUserId")) { _, error ->
                        if (error != null)
                            println("[CHAT] - Error: updating migration metadata: $error")
                    }
                } else if (migrated.contains("true|") && migrated != "true|$currentUserId") {
                    channel.deleteMetaData("migrated") { error ->
                        if (error != null)
                            println("[CHAT] - Error: deleting migration metadata: $error")
                    }
                }
            }
        }
    }

    /**
     * onAdd sends a count of 1 when one channel updates. After a metadata key is deleted,
     * hasMessages is re-checked and 0 is sent only when no matching channel is left.
     */
    fun initializeMessagesListener() {
        val handler = ChannelCollectionHandler(
            onAdd = { notifyFlutter("messagesReceived", it) },
            onDeletedCondition = { !hasMessages() },
            onDelete = { notifyFlutter("messagesReceived", it) }
        )

        // Nothing is loaded here; hasMessages loads a page on demand the first time no channels
        // are present.
        hasMessagesListener = SendbirdChat.createGroupChannelCollection(
            GroupChannelCollectionCreateParams(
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

        hasRequestsListener = SendbirdChat.createGroupChannelCollection(
            GroupChannelCollectionCreateParams(
                createListQuery(rejectedChannelsQuery()),
                handler
            )
        )
    }

    fun turnOffUserPushNotifications() {
        SendbirdChat.setPushTriggerOption(SendbirdChat.PushTriggerOption.OFF) { _ -> }
    }

    fun createListQuery(query: GroupChannelListQuery) = GroupChannel.createGroupChannelListQuery(query)

    /**
     * Matches channels that are pending, true or false for the current user, or plain "true". A
     * limit of 2 keeps each page small, because callers only need to tell empty from non-empty.
     */
    fun acceptedChannelsQuery(): GroupChannelListQuery {
        val acceptedValues = listOf("pending|$userId", "true|$userId", "false|$userId", "true")

        return createQuery("accepted", acceptedValues, limit = 2)
    }

    fun rejectedChannelsQuery(): GroupChannelListQuery {
        return createQuery("rejected", listOf("true|$userId"), limit = 2)
    }

    /**
     * values wins over starts, and starts is tried only when values is null. With both null, no
     * metadata filter is set and key goes unused.
     */
    fun createQuery(
        key: String,
        values: List<String>? = null,
        starts: String? = null,
        empty: Boolean = false,
        metadata: Boolean = true,
        limit: Int = 1
    ): GroupChannelListQuery {
        return GroupChannelListQuery().apply {
            includeEmpty = empty
            includeMetadata = metadata
            this.limit = limit

            values?.let { setMetadataKeyAndValues(key, it) }
                ?: starts?.let { setMetadataStartsWith(key, it) }
        }
    }

    /**
     * Each call starts a new unscoped coroutine on the main dispatcher, because Flutter method
     * channel calls must run on the platform main thread; nothing cancels it.
     */
    fun notifyFlutter(methodName: String, channelsCount: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            communicationService.invokeChatListMethod(methodName, listOf(channelsCount))
        }
    }

    /**
     * Only reacts to updated channels; fetches and metadata deletions are ignored.
     */
    inner class ChannelSyncHandler : ChannelMetaDataHandler {
        override fun onChannelsFetched(context: GroupChannelContext, channels: List<GroupChannel>) {}
        override fun onMetaDataKeysDeleted(context: GroupChannelContext, deletedChannelUrls: List<String>) {}
        override fun onChannelsUpdated(context: GroupChannelContext, channels: List<GroupChannel>) {
            channels.forEach { channel -> handleChannelOperator(channel, usersIKnow) }
        }
    }

    inner class ChannelCollectionHandler(
        private val onAdd: (Int) -> Unit, private val onDeletedCondition: suspend () -> Boolean,
        private val onDelete: (Int) -> Unit
    ) : ChannelMetaDataHandler {
        override fun onChannelsFetched(context: GroupChannelContext, channels: List<GroupChannel>) {}
        override fun onMetaDataKeysDeleted(context: GroupChannelContext, deletedChannelUrls: List<String>) {
            // Runs on a background coroutine because onDeletedCondition suspends and may wait on a
            // page load.
            CoroutineScope(Dispatchers.Default).launch {
                if (onDeletedCondition.invoke()) {
                    onDelete.invoke(0)
                }
            }
        }
        override fun onChannelsUpdated(context: GroupChannelContext, channels: List<GroupChannel>) {
            // Notifies only when exactly one channel is in the update, and always sends 1 rather
            // than the list size.
            if (channels.size == 1) {
                onAdd.invoke(1)
            }
        }
    }
}
