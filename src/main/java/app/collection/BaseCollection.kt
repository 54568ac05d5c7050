/*
 * Provides a base for chat collections that turn channel, message and command events into
 * overridable hooks for subclasses. registerHandlers subscribes one command listener through
 * dispatcherRegistrar and adds two channel handlers to the cache manager, each under an id unique
 * to this instance. The group handler drops open-channel events and sorts the rest into
 * onChannelEvent, onChannelsEvent, onChannelDeleted, onMessage* hooks or onLeaveChannel.
 * Dispatched commands reach processCommand, which drives the abstract start, setActive and
 * setSyncEnabled. A lock-guarded lifecycle state gates use through checkInitialized. dispose moves
 * that state to DISPOSED, which no later call can change, and then removes the handlers and the
 * collection from the manager.
 */
package app.collection

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import app.cache2.randomAlphanumeric
import app.channel.broadcast.BaseChannelHandler
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.GroupChannelHandler
import app.chat.main.SendbirdChat
import app.db.InitState
import app.stats.StatSender
import app.url.Command
import chat.message.BaseMessage
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.OpenChannel
import channel.RoomType
import context.SessionContext
import user.MuteState
import user.RestrictedUser
import user.User2
import eventdispatch.EventDispatcher
import eventdispatch.EventListener
import exception.ChatException
import events.DisableCommand
import events.LogoutCommand
import events.ResumeCommand
import events.SetActiveCommand
import events.StartCommand
import events.SuspendCommand
import app.log.Logger
import app.log.Logger2

/**
 * dispatcherRegistrar takes a block with an EventDispatcher receiver. The collection can then
 * register and unregister its command listener without keeping a dispatcher reference of its own.
 */
abstract class BaseCollection(
    val sessionContext: SessionContext,
    private val channelHandlerManager: ChannelCacheManager,
    val helper: StatSender,
    val dispatcherRegistrar: (EventDispatcher.() -> Unit) -> Unit,
    val userId: String,
) {
    /**
     * Exposes the same cache manager that registerHandlers adds handlers to and that dispose
     * removes this collection from.
     */
    fun getChannelManager(): ChannelCacheManager = channelHandlerManager

    /**
     * A new random id is made for each instance. Both handler keys below embed it, so
     * unregisterHandlers removes only this collection's handlers from a manager that other
     * collections may share.
     */
    val instanceId: String = randomAlphanumeric()
    private val channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_$instanceId"
    private val feedChannelHandlerId = "COLLECTION_FEED_CHANNEL_HANDLER_ID_$instanceId"
    /**
     * The state starts at CREATED and is read and written only inside synchronized(lock), through
     * getLifecycle and setLifecycle.
     */
    private var lifecycle: InitState = InitState.CREATED
    /**
     * The lock is protected, so subclasses can synchronize on the same monitor that guards the
     * lifecycle state.
     */
    protected val lock: Any = Any()

    // Receives dispatched commands and hands them to processCommand
    private val commandHandler = EventListener {
            // completionHandler runs only after processCommand returns. If the command's handling
            // throws, completion is never signalled.
            command: Command, completionHandler: () -> Unit ->
        processCommand(command)
        completionHandler()
    }

    /**
     * DISPOSED is set before the handlers are removed. From that moment, isInitialized is false
     * and checkInitialized throws, even while unregistering is still in progress.
     */
    open fun dispose(force: Boolean) {
        setLifecycle(InitState.DISPOSED)
        unregisterHandlers()
        channelHandlerManager.removeCollection(this)
    }

    /**
     * Property initializers above this block run first, in declaration order, so instanceId
     * already holds its value when it is logged here.
     */
    init {
        Logger.e("Creating collection(${javaClass.simpleName}) for user: $userId. InstanceId: $instanceId")
    }

    /**
     * Pair this with unregisterHandlers or dispose. The listener and both handlers stay registered
     * until one of them is called.
     */
    open fun registerHandlers() {
        dispatcherRegistrar { register(commandHandler) }
        channelHandlerManager.addMessageHandler(channelHandlerId, object : GroupChannelHandler() {

            @AnyThread
            override fun onChannelChanged(channel: BaseChannel) {
                // Open-channel events are dropped here. The same check repeats in each callback
                // that receives a BaseChannel, so only non-open channels reach the hooks.
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_CHANGED,
                    ChannelEvent.OnChannelChanged, channel
                )
            }

            @AnyThread
            override fun onChanged(channelUrl: String, channelType: RoomType) {
                // Only a URL and a type arrive here, so the open-channel filter checks the
                // RoomType instead of the channel's class.
                if (channelType == RoomType.OPEN) return
                // The event is forwarded to onChannelDeleted with just the URL and type, because
                // no channel object is available.
                onChannelDeleted(
                    CollectionEventSource.EVENT_CHANNEL_DELETED,
                    ChannelEvent.OnChannelDeleted, channelUrl, channelType
                )
            }

            @AnyThread
            override fun onFrozen(channel: BaseChannel) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_FROZEN,
                    ChannelEvent.OnChannelFrozen, channel
                )
            }

            @AnyThread
            override fun onChannelHidden(channel: GroupChannel) {
                // This callback is typed GroupChannel, so it cannot carry an open channel and
                // needs no filter.
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_HIDDEN,
                    ChannelEvent.OnChannelHidden, channel
                )
            }

            @AnyThread
            override fun onChannelUnfrozen(channel: BaseChannel) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_UNFROZEN,
                    ChannelEvent.OnChannelUnfrozen, channel
                )
            }

            @AnyThread
            override fun onDeliveryStatusUpdated(channel: GroupChannel) {
                onChannelEvent(
                    CollectionEventSource.EVENT_DELIVERY_STATUS_UPDATED,
                    ChannelEvent.OnDeliveryStatusUpdated, channel
                )
            }

            @AnyThread
            override fun onGroupChannelsChanged(groupChannels: List<GroupChannel>) {
                // The whole list goes to one onChannelsEvent call. List is covariant, so
                // List<GroupChannel> is accepted where List<BaseChannel> is expected.
                onChannelsEvent(
                    CollectionEventSource.EVENT_CHANNEL_MEMBER_COUNT_CHANGED,
                    ChannelEvent.OnChannelMemberCountChanged, groupChannels
                )
            }

            @AnyThread
            override fun onMentionReceived(channel: BaseChannel, message: BaseMessage) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_MENTION,
                    ChannelEvent.OnMentionReceived(message), channel
                )
            }

            @AnyThread
            override fun onDeleted(channel: BaseChannel, messageId: Long) {
                if (channel is OpenChannel) return
                onMessageDeleted(
                    CollectionEventSource.EVENT_MESSAGE_DELETED,
                    channel, messageId
                )
            }

            @AnyThread
            override fun onReceived(channel: BaseChannel, message: BaseMessage) {
                if (channel is OpenChannel) return
                // The hook receives the result of BaseMessage.copy, not the incoming instance.
                // When copy yields null, the event is dropped silently.
                val baseMessage = BaseMessage.copy(message) ?: return
                onMessageReceived(
                    CollectionEventSource.EVENT_MESSAGE_RECEIVED,
                    channel, baseMessage
                )
            }

            @AnyThread
            override fun onUpdated(channel: BaseChannel, message: BaseMessage) {
                if (channel is OpenChannel) return
                // The message is copied as in onReceived, then wrapped in a one-element list
                // because onMessagesUpdated takes a list.
                val baseMessage = BaseMessage.copy(message) ?: return
                onMessagesUpdated(
                    CollectionEventSource.EVENT_MESSAGE_UPDATED,
                    channel, listOf(baseMessage)
                )
            }

            @AnyThread
            override fun onMetaCountersCreated(
                channel: BaseChannel,
                metaCounterMap: Map<String, Int>,
            ) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METACOUNTER_CREATED,
                    ChannelEvent.OnMetaCountersCreated(metaCounterMap), channel
                )
            }

            @AnyThread
            override fun onCounterKeysDeleted(channel: BaseChannel, keys: List<String>) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METACOUNTER_DELETED,
                    ChannelEvent.OnMetaCountersDeleted(keys), channel
                )
            }

            @AnyThread
            override fun onCountersUpdated(
                channel: BaseChannel,
                metaCounterMap: Map<String, Int>,
            ) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METACOUNTER_UPDATED,
                    ChannelEvent.OnMetaCountersUpdated(metaCounterMap), channel
                )
            }

            @AnyThread
            override fun onCreated(
                channel: BaseChannel,
                metaDataMap: Map<String, String>,
            ) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METADATA_CREATED,
                    ChannelEvent.OnMetaDataCreated(metaDataMap), channel
                )
            }

            @AnyThread
            override fun onDeleted(channel: BaseChannel, keys: List<String>) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METADATA_DELETED,
                    ChannelEvent.OnMetaDataDeleted(keys), channel
                )
            }

            @AnyThread
            override fun onUpdated(
                channel: BaseChannel,
                metaDataMap: Map<String, String>,
            ) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_CHANNEL_METADATA_UPDATED,
                    ChannelEvent.OnMetaDataUpdated(metaDataMap), channel
                )
            }

            @AnyThread
            override fun onOperatorUpdated(channel: BaseChannel) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_OPERATOR_UPDATED,
                    ChannelEvent.OnOperatorUpdated, channel
                )
            }

            override fun onPinnedMessageUpdated(channel: GroupChannel) {
                onChannelEvent(
                    CollectionEventSource.EVENT_PINNED_MESSAGE_UPDATED,
                    ChannelEvent.OnPinnedMessageUpdated, channel
                )
            }

            @AnyThread
            override fun onReadStatusUpdated(channel: GroupChannel) {
                onChannelEvent(
                    CollectionEventSource.EVENT_READ_STATUS_UPDATED,
                    ChannelEvent.OnReadStatusUpdated, channel
                )
            }

            @AnyThread
            override fun onTypingStatusUpdated(channel: GroupChannel) {
                onChannelEvent(
                    CollectionEventSource.EVENT_TYPING_STATUS_UPDATED,
                    ChannelEvent.OnTypingStatusUpdated, channel
                )
            }

            @AnyThread
            override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
                if (channel is OpenChannel) return
                // A ban goes through onLeaveChannel. If the banned user is the current user,
                // subclasses see it as onSelfLeft; otherwise they see an ordinary channel event.
                onLeaveChannel(
                    CollectionEventSource.EVENT_USER_BANNED,
                    ChannelEvent.OnUserBanned(restrictedUser), channel, restrictedUser
                )
            }

            @AnyThread
            override fun onUserInvited(
                channel: GroupChannel,
                inviter: User2?,
                invitee: User2,
            ) {
                // This routes through onLeaveChannel with the invitee as the user. If the invitee
                // is the current user, onSelfLeft runs instead of onChannelEvent.
                onLeaveChannel(
                    CollectionEventSource.EVENT_USER_DECLINED_INVITATION,
                    ChannelEvent.OnUserDeclinedInvitation(inviter, invitee), channel, invitee
                )
            }

            @AnyThread
            override fun onUserJoined(channel: GroupChannel, user: User2) {
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_JOINED,
                    ChannelEvent.OnUserJoined(user), channel
                )
            }

            @AnyThread
            override fun onUserLeft(channel: GroupChannel, user: User2) {
                // A member leaving takes the same path as a ban. Only the current user's own
                // departure reaches onSelfLeft.
                onLeaveChannel(
                    CollectionEventSource.EVENT_USER_LEFT,
                    ChannelEvent.OnUserLeft(user), channel, user
                )
            }

            @AnyThread
            override fun onUsersMuted(channel: GroupChannel, userIds: List<String>) {
                // Two events are emitted on the same channel, in this order: the event carrying
                // the user id list, then a general read-status update.
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_MARKED_READ,
                    ChannelEvent.OnUserMarkedRead(userIds), channel
                )
                onChannelEvent(
                    CollectionEventSource.EVENT_READ_STATUS_UPDATED,
                    ChannelEvent.OnReadStatusUpdated, channel
                )
            }

            @AnyThread
            override fun onUsersUnmuted(channel: GroupChannel, userIds: List<String>) {
                // This mirrors the callback above: the user-list event is followed by a
                // read-status update for the same channel.
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_MARKED_UNREAD,
                    ChannelEvent.OnUserMarkedUnread(userIds), channel
                )
                onChannelEvent(
                    CollectionEventSource.EVENT_READ_STATUS_UPDATED,
                    ChannelEvent.OnReadStatusUpdated, channel
                )
            }

            @AnyThread
            override fun onUserMuted(channel: BaseChannel, user: User2) {
                if (channel is OpenChannel) return
                // The mute event always carries a restricted user (ChannelCacheManager.handleMuteEvent).
                val restrictedUser = user as RestrictedUser
                // Only the current user's own mute changes the collection's mute state. When
                // sessionContext has no current user, the ids cannot match and the state is left
                // alone.
                if (restrictedUser.userId == sessionContext.currentUser?.userId) {
                    updateMuteState(restrictedUser.muteState)
                }
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_MUTED,
                    ChannelEvent.OnUserMuted(restrictedUser), channel
                )
            }

            @AnyThread
            override fun onUsersInvited(
                channel: GroupChannel,
                inviter: User2?,
                invitees: List<User2>,
            ) {

                onChannelEvent(
                    CollectionEventSource.EVENT_USER_RECEIVED_INVITATION,
                    ChannelEvent.OnUserReceivedInvitation(inviter, invitees), channel
                )
            }

            @AnyThread
            override fun onUserUnbanned(channel: BaseChannel, user: User2) {
                if (channel is OpenChannel) return
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_UNBANNED,
                    ChannelEvent.OnUserUnbanned(user), channel
                )
            }

            @AnyThread
            override fun onUserUnmuted(channel: BaseChannel, user: User2) {
                if (channel is OpenChannel) return
                if (user.userId == sessionContext.currentUser?.userId) {
                    // Unmuting the current user clears the mute state by passing null. An unmute
                    // for any other member only produces the channel event.
                    updateMuteState(null)
                }
                onChannelEvent(
                    CollectionEventSource.EVENT_USER_UNMUTED,
                    ChannelEvent.OnUserUnmuted(user), channel
                )
            }
        })
        // Feed channels use a second handler under its own key. Received messages are ignored, and
        // only read-status updates are forwarded to onChannelEvent.
        channelHandlerManager.addMessageHandler(feedChannelHandlerId, object : BaseChannelHandler() {
            override fun onReceived(channel: BaseChannel, message: BaseMessage) {
                // no-op
            }

            override fun onReadStatusUpdated(channel: FeedChannel) {
                onChannelEvent(
                    CollectionEventSource.EVENT_READ_STATUS_UPDATED,
                    ChannelEvent.OnReadStatusUpdated, channel
                )
            }
        })
    }

    /**
     * DISPOSED is terminal. For example, calling setLifecycle(INITIALIZED) after dispose only
     * logs, leaves the state DISPOSED, and isInitialized stays false.
     */
    fun setLifecycle(collectionLifecycle: InitState) {
        synchronized(lock) {
            Logger.e("set lifeCycle: $collectionLifecycle")
            if (lifecycle == InitState.DISPOSED) {
                Logger.e("already disposed when trying to set $collectionLifecycle")
                return
            }
            lifecycle = collectionLifecycle
        }
    }

    /**
     * This passes only when the state is INITIALIZED. DISPOSED throws with code 800600, while
     * CREATED and INITIALIZED_CACHE throw with code 800100. Any other state hits else and returns
     * without error.
     */
    @Throws(ChatException::class)
    fun checkInitialized() {
        if (!isInitialized()) {
            // The state is read again here, apart from the read in isInitialized, so a change in
            // between can land in the else branch.
            when (getLifecycle()) {
                InitState.DISPOSED -> throw ChatException(
                    "Collection has been disposed.",
                    800600
                )

                InitState.CREATED,
                InitState.INITIALIZED_CACHE,
                -> throw ChatException(
                    "Collection has not been initialized.",
                    800100
                )

                else -> Unit
            }
        }
    }

    /**
     * This removes the command listener and both channel handlers by the same keys
     * registerHandlers used. dispose calls it after marking the collection DISPOSED.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun unregisterHandlers() {
        Logger.e("unregister")
        dispatcherRegistrar { unregister(commandHandler) }
        channelHandlerManager.removeMessageHandler(true, channelHandlerId)
        channelHandlerManager.removeMessageHandler(true, feedChannelHandlerId)
    }

    /**
     * Reading under the lock means any thread sees the latest value written by setLifecycle.
     */
    fun getLifecycle(): InitState = synchronized(lock) { lifecycle }

    fun isDisposed(): Boolean = getLifecycle() == InitState.DISPOSED
    /**
     * This logs the current state, then reads it again for the comparison. Only INITIALIZED
     * counts; INITIALIZED_CACHE does not.
     */
    fun isInitialized(): Boolean {
        Logger.e("BaseCollection lifecycle: ${getLifecycle()}")
        return getLifecycle() == InitState.INITIALIZED
    }

    /**
     * processCommand invokes this when a StartCommand is dispatched.
     */
    abstract fun start()

    /**
     * processCommand passes true for SetActiveCommand and false for ResumeCommand.
     */
    abstract fun setActive(active: Boolean)

    /**
     * onLeaveChannel calls this when the departing, banned or invited user matches the global
     * current user.
     */
    @AnyThread
    open fun onSelfLeft(
        collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channel: BaseChannel,
    ) {
        // do nothing
    }

    /**
     * This receives only the URL and type from the group handler's onChanged callback, because no
     * channel object is available there.
     */
    @AnyThread
    open fun onChannelDeleted(
        collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent,
        channelUrl: String, channelType: RoomType
    ) {
        // do nothing
    }

    /**
     * Most group-handler callbacks and the feed handler's read-status callback end up here.
     * eventDetail tells them apart, and some carry payloads such as users, keys or counter maps.
     */
    @AnyThread
    open fun onChannelEvent(
        collectionEventSource: CollectionEventSource,
        eventDetail: ChannelEvent,
        channel: BaseChannel
    ) {
        // do nothing
    }

    /**
     * Only the group-channels-changed callback uses this, passing the whole changed list at once.
     */
    @AnyThread
    open fun onChannelsEvent(
        collectionEventSource: CollectionEventSource,
        eventDetail: ChannelEvent,
        channels: List<BaseChannel>
    ) {
        // do nothing
    }

    /**
     * This is called with the new MuteState when the current user is muted, and with null when
     * they are unmuted.
     */
    open fun updateMuteState(muteState: MuteState?) {}

    /**
     * processCommand passes true for LogoutCommand and false for DisableCommand or SuspendCommand.
     */
    abstract fun setSyncEnabled(syncEnabled: Boolean)

    /**
     * This checks against the global current user, not sessionContext.currentUser, which
     * onUserMuted uses. With no current user, every departure goes to onChannelEvent.
     */
    fun onLeaveChannel(
        collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent,
        channel: BaseChannel,
        user: User2,
    ) {
        Logger.e("onLeaveChannel() source: $collectionEventSource, detail: $eventDetail, channel: ${channel.url}, user: ${user.userId}")
        val currentUser = SendbirdChat.currentUser
        if (currentUser != null && currentUser.userId == user.userId) {
            // In case of left by me
            onSelfLeft(collectionEventSource, eventDetail, channel)
        } else {
            // In case of other members left.
            onChannelEvent(collectionEventSource, eventDetail, channel)
        }
    }

    /**
     * Receives the copy made in the group handler's onReceived. Open-channel messages and failed
     * copies never arrive here.
     */
    @AnyThread
    open fun onMessageReceived(
        collectionEventSource: CollectionEventSource, channel: BaseChannel,
        baseMessage: BaseMessage,
    ) {
        // do nothing
    }

    /**
     * Receives only the message id, so a subclass must locate the message itself by that id.
     */
    @AnyThread
    open fun onMessageDeleted(
        collectionEventSource: CollectionEventSource,
        baseChannel: BaseChannel,
        messageId: Long
    ) {
        // do nothing
    }

    /**
     * The group handler always passes a one-element list holding the copied updated message.
     */
    @AnyThread
    open fun onMessagesUpdated(
        collectionEventSource: CollectionEventSource, channel: BaseChannel,
        messages: List<BaseMessage>,
    ) {
        // do nothing
    }

    // Routes a dispatched command to the matching lifecycle action.
    open fun processCommand(command: Command) {
        // Commands not listed fall through and are ignored. For example, ResumeCommand calls
        // setActive(false), while SetActiveCommand calls setActive(true).
        when (command) {
            is StartCommand -> start()
            is LogoutCommand -> setSyncEnabled(true)
            is DisableCommand, is SuspendCommand -> setSyncEnabled(false)
            is ResumeCommand, is SetActiveCommand -> setActive(command is SetActiveCommand)
        }
    }
}
