/*
 * Represents an open channel: its participant count, operator list and custom type, plus a shared
 * registry of channels that have been entered. Static functions create, fetch and list channels
 * through the chat main instance's cache manager. Instance functions send moderation, enter, exit
 * and leave requests through the session's request queue, and route each result through a private
 * companion handler that reports to the caller's callback. A successful enter registers the
 * channel in the registry, and a successful leave or exit unregisters it. reconnectAll later
 * re-enters every registered channel one at a time, blocking on each.
 */
package channel

import app.chat.main.SendbirdChat
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.MemberNameMapper
import app.channel.broadcast.UserNameMapper
import app.command.EnterChannelCommand
import app.command.ExitChannelCommand
import app.handler.ChannelListResultListener
import app.handler.ResultCallback
import app.message.request.ChannelUrlRequest
import app.moderation.BanUserRequest
import app.moderation.MuteRequest
import app.moderation.MuteUserRequest
import app.moderation.UserBanRequest
import app.openchannel.CreateOpenChannelJsonRequest
import app.openchannel.CreateOpenChannelMultipartRequest
import app.query2.OpenChannelCreateParams
import app.query2.OpenChannelListQueryParams
import app.query2.OpenChannelUpdateParams
import app.sync2.MessageSender2
import app.url.ApiRequest2
import app.util.Either
import app.util.ExecutorUtils
import app.util.JsonElements
import app.util.Response2
import app.util.addValue
import app.util.getIntOrNull
import app.util.getJsonArrayOrNull
import app.util.getStringOrNull
import app.util.resolveOrNull
import app.util.toJsonArray
import chat.query.ChannelListQuery
import com.google.gson.JsonObject
import context.SessionContext
import app.cache2.runWithStackTrace
import exception.InvalidArgumentsException
import exception.SendbirdException
import app.log.Logger2
import socket.command.ReceiveCommand
import user.User2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * The constructor hands the JSON to the base class, and the init block at the end applies the
 * open-channel fields from the same object.
 */
class OpenChannel(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {

    companion object {
        @JvmStatic
        fun copyChannel(c: OpenChannel): OpenChannel =
            OpenChannel(c.context, c.channelManager, c.messageManager, c.toJson())

        /**
         * Returns a snapshot taken under the registry lock, so callers can iterate while other
         * threads register or unregister channels.
         */
        fun getAllChannels(): List<OpenChannel> = synchronized(channelRegistry) { channelRegistry.values.toList() }
        fun clearRegistry() {
            synchronized(channelRegistry) { channelRegistry.clear() }
        }
        fun isRegistered(url: String) = channelRegistry.containsKey(url)
        /**
         * Does nothing while there is no current user, so a channel entered in that state never
         * appears in getAllChannels or reconnectAll.
         */
        fun register(channel: OpenChannel) {
            if (SendbirdChat.currentUser == null) return
            synchronized(channelRegistry) { channelRegistry[channel.url] = channel }
        }
        fun unregister(url: String) {
            synchronized(channelRegistry) { channelRegistry.remove(url) }
        }

        @JvmStatic
        fun createChannel(params: OpenChannelCreateParams, handler: ChannelListResultListener?) {
            val channelManager = SendbirdChat.getChatMainInstance().cacheManager
            // Works on a copy of the params, so changes the caller makes after this call do not
            // affect the request being built.
            val createParams = params.copy()
            val coverImage: Either<String, File>? = createParams.cover
            // A cover file needs a multipart upload; a cover URL or no cover goes as JSON.
            val request: ApiRequest2 = if (coverImage is Either.Right) {
                CreateOpenChannelMultipartRequest(
                    createParams.name, createParams.channelUrl, coverImage.value, createParams.data,
                    createParams.customType, createParams.operators.resolveOrNull(null, MemberNameMapper),
                    createParams.ephemeral
                )
            } else {
                CreateOpenChannelJsonRequest(
                    createParams.name, createParams.channelUrl, coverImage?.left, createParams.data,
                    createParams.customType, createParams.operators.resolveOrNull(null, UserNameMapper),
                    createParams.ephemeral
                )
            }
            // The queue reports the result asynchronously, and the handler receives exactly one of
            // a channel or an exception.
            channelManager.requestQueue.send(request) { response ->
                when (response) {
                    is Response2.Success -> {
                        // The response body is passed to the cache manager, which either returns a
                        // cached channel or creates a new one rather than constructing it here.
                        val channel = channelManager.getOrCreateChannel<OpenChannel>(RoomType.OPEN, response.value as JsonObject) as OpenChannel
                        runWithStackTrace(handler) { it.onChannelListResult(channel, null) }
                    }
                    is Response2.Failure -> runWithStackTrace(handler) { it.onChannelListResult(null, response.e) }
                }
            }
        }

        @JvmStatic
        fun buildCreateRequest(params: OpenChannelListQueryParams) = ChannelListQuery(
            SendbirdChat.getChatMainInstance().context,
            SendbirdChat.getChatMainInstance().cacheManager,
            params.copy()
        )

        @JvmStatic
        fun fetchChannel(channelUrl: String, listener: ChannelListResultListener?) {
            val channelManager = SendbirdChat.getChatMainInstance().cacheManager
            val channelType = RoomType.OPEN
            Logger2.debug("getChannel(channelType: $channelType, isInternal: false, channelUrl: $channelUrl, allowCache: true)")
            when {
                channelUrl.isEmpty() -> {
                    val exception = InvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger2.warn(exception.message)
                    runWithStackTrace(listener) { it.onChannelListResult(null, exception) }
                }
                else -> if (ExecutorUtils.safeSubmit(channelManager.gcwExecutor) {
                        val channel = try {
                            channelManager.getChannel(channelType, false, channelUrl, true) as OpenChannel
                        } catch (ex: SendbirdException) {
                            runWithStackTrace(listener) { it.onChannelListResult(null, ex) }
                            // Leaving the lambda here keeps the success callback below from also
                            // firing after a failure.
                            return@safeSubmit
                        }
                        runWithStackTrace(listener) { it.onChannelListResult(channel, null) }
                    } == null) {
                    runWithStackTrace(listener) { it.onChannelListResult(null, SendbirdException("Couldn't handle getChannel() in worker.", 800220)) }
                }
            }
        }

        /**
         * Blocks the calling thread until the enter result arrives, then rethrows any failure. It
         * passes false as the first argument to connectChannel, whereas enterChannel passes true.
         */
        fun connectAndWait(c: OpenChannel) {
            var result: SendbirdException? = null
            val latch = CountDownLatch(1)
            c.connectChannel(false) { e ->
                result = e
                latch.countDown()
            }
            latch.await()
            result?.let { throw it }
        }

        /**
         * Keyed by channel URL, so registering a second channel with the same URL replaces the
         * first. All writes also take the map's own monitor.
         */
        private val channelRegistry = ConcurrentHashMap<String, OpenChannel>()

        /**
         * Does nothing unless the session is connected. Channels are re-entered one after another,
         * so each blocks until its result arrives before the next begins.
         */
        fun reconnectAll() {
            val openChannels = getAllChannels()
            Logger2.debug("Enter open channels: " + openChannels.size)
            if (SendbirdChat.getChatMainInstance().context.authMain.isConnected) {
                val list = ArrayList<OpenChannel>()
                for (channel in openChannels) {
                    try {
                        connectAndWait(channel)
                    } catch (e: Exception) {
                        list.add(channel)
                    }
                }
                // Only channels whose re-entry threw are dropped; for example, if two of five
                // channels fail, the other three stay registered.
                for (channel in list) unregister(channel.url)
            }
        }

        /**
         * This handler and the three after it behave the same way: success reports null to the
         * callback, and failure reports the response's exception.
         */
        private fun onBanResult(callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> runWithStackTrace(callback) { it.onResult(null) }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        private fun onUserMuteResult(callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> runWithStackTrace(callback) { it.onResult(null) }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        private fun onUnmuteResult(callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> runWithStackTrace(callback) { it.onResult(null) }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        private fun onTimedMuteResult(callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> runWithStackTrace(callback) { it.onResult(null) }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        /**
         * On success the channel is removed both from the registry and from the cache manager's
         * cache before the callback runs.
         */
        private fun onLeaveResult(channelUrl: String, channel: OpenChannel, callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> {
                    unregister(channelUrl)
                    channel.channelManager.cacheManager.deleteChannel(channelUrl)
                    runWithStackTrace(callback) { it.onResult(null) }
                }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        /**
         * The channel is registered before the server refresh starts, so it is already in the
         * registry when the refresh finishes.
         */
        private fun onConnectResult(channel: OpenChannel, callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> {
                    register(channel)
                    // The refresh result is ignored; entering already succeeded.
                    channel.loadChannelFromServer { callback?.onResult(null) }
                }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }

        /**
         * On success this removes the channel from the registry and takes the participant count
         * from the received command. The count stays unchanged if the command lacks that field.
         */
        private fun onCountRefreshed(channel: OpenChannel, callback: ResultCallback?, response: Response2<*>) {
            when (response) {
                is Response2.Success -> {
                    unregister(channel.url)
                    (response.value as ReceiveCommand).json.getIntOrNull("participant_count")?.let { channel.participantCount = it }
                    runWithStackTrace(callback) { it.onResult(null) }
                }
                is Response2.Failure -> runWithStackTrace(callback) { it.onResult(response.e) }
            }
        }
    }

    var participantCount: Int = 0
    private val _operators = ArrayList<User2>()
    /**
     * Returns a copy made under the instance lock. This is the same monitor that the synchronized
     * update methods hold, so a reader never sees a half-replaced list.
     */
    val operators: List<User2>
        get() = synchronized(this) {
            _operators.toList()
        }

    /**
     * A null user is never an operator. Otherwise the check matches by user ID against the current
     * snapshot.
     */
    fun isOperator(user: User2?): Boolean = if (user == null) false else isOperator(user.userId)

    private var customType: String? = null

    /**
     * seconds and description are passed through unchanged; banUser sends null for both.
     */
    private fun requestBan(userId: String, description: String?, seconds: Int?, callback: ResultCallback?) {
        MuteRequest(true, url, userId, description, seconds)
            .let { context.requestQueue.send(it) { res -> onBanResult(callback, res) } }
    }
    fun banUser(userId: String, callback: ResultCallback?) {
        requestBan(userId, null, null, callback)
    }

    @Synchronized
    fun updateFromJson(obj: JsonObject) {
        obj.getIntOrNull("participant_count")?.let { participantCount = it }
        obj.getJsonArrayOrNull("operators")?.let {
            val operatorJsons = it.mapNotNull { element -> JsonElements.getAsJsonObjectOrNull(element) }
            val operators = operatorJsons.map { json -> User2(context, json) }
            _operators.clear()
            _operators.addAll(operators)
        }
        obj.getStringOrNull("custom_type")?.let { customType = it }
    }

    /**
     * Fetches the channel with the cache bypassed, as the debug line shows. The returned channel
     * is not used here; the callback learns only whether the fetch succeeded.
     */
    fun loadChannelFromServer(callback: ResultCallback?) {
        val channelType = RoomType.OPEN
        val channelUrl = url
        Logger2.debug("getChannel(channelType: $channelType, isInternal: false, channelUrl: $channelUrl, allowCache: false)")
        when {
            channelUrl.isEmpty() -> {
                val exception = InvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger2.warn(exception.message)
                runWithStackTrace(callback) { it.onResult(exception) }
            }
            else -> if (ExecutorUtils.safeSubmit(channelManager.gcwExecutor) {
                    try {
                        channelManager.getChannel(channelType, false, channelUrl, false) as OpenChannel
                    } catch (ex: SendbirdException) {
                        runWithStackTrace(callback) { it.onResult(ex) }
                        return@safeSubmit
                    }
                    runWithStackTrace(callback) { it.onResult(null) }
                } == null) {
                runWithStackTrace(callback) { it.onResult(SendbirdException("Couldn't handle getChannel() in worker.", 800220)) }
            }
        }
    }

    /**
     * Returns NONE when there is no current user. Otherwise the result is OPERATOR only if that
     * user's ID appears in the operator snapshot.
     */
    override val myRole: OperatorMode get() {
        val userId = context.currentUser?.userId ?: return OperatorMode.NONE
        return if (operators.any { it.userId == userId }) OperatorMode.OPERATOR else OperatorMode.NONE
    }

    fun muteUser(userId: String, callback: ResultCallback?) {
        BanUserRequest(true, url, userId)
            .let { context.requestQueue.send(it) { res -> onUserMuteResult(callback, res) } }
    }

    fun unmuteUser(userId: String, callback: ResultCallback?) {
        MuteUserRequest(true, url, userId)
            .let { context.requestQueue.send(it) { res -> onUnmuteResult(callback, res) } }
    }

    fun updateChannelParams(params: OpenChannelUpdateParams, listener: ChannelListResultListener?) {
        // Passes a copy of the params to the cache manager and forwards its channel-or-error
        // result unchanged.
        channelManager.updateOpenChannel(url, params.copy()) { channel, e -> runWithStackTrace(listener) { it.onChannelListResult(channel, e) } }
    }

    fun isOperator(userId: String): Boolean = operators.any { it.userId == userId }

    fun leaveChannel(callback: ResultCallback?) {
        // The URL is captured before sending, so the leave handler unregisters and deletes exactly
        // the channel that was left.
        val channelUrl = url
        ChannelUrlRequest(true, channelUrl)
            .let { context.requestQueue.send(it) { res -> onLeaveResult(channelUrl, this, callback, res) } }
    }

    @Synchronized
    override fun updateOperators(operators: List<User2>, timestamp: Long): Boolean {
        if (!super.updateOperators(operators, timestamp)) return false
        _operators.clear()
        _operators.addAll(operators)
        return true
    }

    fun connectChannel(onResult: Boolean, callback: ResultCallback?) {
        // The result is handled by onConnectResult, which registers the channel and refreshes it
        // from the server on success.
        context.requestQueue.sendCommand(onResult, EnterChannelCommand(url)) { res -> onConnectResult(this, callback, res) }
    }

    fun enterChannel(callback: ResultCallback?) {
        connectChannel(true, callback)
    }

    fun muteUserForSeconds(userId: String, seconds: Int, callback: ResultCallback?) {
        // This goes through its own result handler, but the behaviour is the same as the other
        // moderation calls: null on success, the exception on failure.
        UserBanRequest(true, url, userId, description = null, seconds)
            .let { context.requestQueue.send(it) { res -> onTimedMuteResult(callback, res) } }
    }

    override fun toDisplayString() =
        super.toDisplayString() + "\nOpenChannel{participantCount=${participantCount}, operators=${operators}, customType='${customType}'}"

    override fun toString() =
        super.toString() + "\nOpenChannel{participantCount=${participantCount}, operators=${operators}, customType='${customType}'}"

    override fun toJson(obj: JsonObject): JsonObject {
        // Base fields are written first, then the open-channel type, participant count, custom
        // type and the serialized operator snapshot are added on top.
        return super.toJson(obj).also {
            it.addProperty("channel_type", RoomType.OPEN.value)
            it.addProperty("participant_count", participantCount)
            it.addValue("custom_type", customType)
            it.add("operators", operators.map(User2::toJson).toJsonArray())
        }
    }

    override fun updateFromJson(obj: JsonObject, forceUpdate: Boolean) {
        // Base fields are applied before the open-channel fields, so both updateFromJson paths
        // leave the participant count, operators and custom type in the same state.
        super.updateFromJson(obj, forceUpdate)
        updateFromJson(obj)
    }

    fun reconnectChannel(callback: ResultCallback?) {
        // Sends an exit command despite the function's name. On success, onCountRefreshed
        // unregisters this channel and refreshes its participant count.
        val openChannel = this
        context.requestQueue.sendCommand(true, ExitChannelCommand(url)) { res -> onCountRefreshed(openChannel, callback, res) }
    }

    /**
     * This block must stay below the field declarations. Initializers run in textual order, so
     * placing it earlier would have updateFromJson run before _operators and customType are
     * initialized.
     */
    init {
        updateFromJson(obj, true)
    }
}
