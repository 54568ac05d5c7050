/*
 * Serves as a single process-wide entry point that checks arguments, moves work onto executors and
 * forwards it to the SessionManager held in chatMain and to its AuthMain (connectionManager); each
 * result reaches the caller's listener through runWithStackTrace. init → initInternal creates
 * fresh executors, sets initialized at once and queues setupMainInstance on cacheExecutor; that
 * builds the SessionManager and, with caching, queues openDatabase on chatExecutor, which sets
 * databaseSetupFinished. connect and authenticate throw unless init ran first, then hop
 * workExecutor → chatExecutor and fail through the callback until both flags are set. Most other
 * members resolve the instance through getChatMain, which may wait for a running init and throws
 * when no instance exists.
 */
package app.chat.main

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.WorkerThread
import app.cache.normalize
import channel.defaultFilters
import channel.NotificationTemplate
import channel.NotificationTemplateList
import channel.UserInfoData
import app.collection.GroupChannelCollection
import app.collection.GroupChannelCollectionHandler
import com.google.gson.JsonObject
import common.Environment
import app.cache2.runWithStackTrace
import channel.GlobalNotificationChannelSetting
import app.connection.AuthMain
import app.connection.ConnectionState2
import app.connection.SdkCore
import content.ResourceData
import app.core.ModuleType
import channel.cache.CacheLocation
import channel.cache.DatabaseFiles
import exception.InvalidArgumentsException
import exception.SendbirdException
import app.handler.BaseChannelHandler
import app.handler.ChannelUnreadCountHandler
import app.handler.ConnectionListener
import app.handler.CountListener
import handler.DataByKeyHandler
import app.handler.DisconnectListener
import handler.ItemsHandler
import handler.MyUserInfoHandler
import app.handler.RequestResultHandler
import handler.ResourceHandler
import app.handler.ResultCallback
import app.handler.SdkInitListener
import handler.SessionErrorHandler
import app.handler.SessionListener
import app.handler.UserListener
import app.handler.UserResultHandler
import app.handler.toSessionCallbacks
import app.log.LogLevel
import app.log.Logger2
import app.log.Logger
import context.SessionManager
import app.session.AuthUser
import app.session.UnreadCount
import notifications.TemplateByIdRequest
import notifications.TemplateListRequest
import notifications.UserInfoRequest
import org.conscrypt.Conscrypt
import app.query2.ApplicationUserListQueryParams
import params.BlockedUserListQueryParams
import app.query2.GroupChannelCollectionCreateParams
import app.query2.GroupChannelTotalUnreadChannelCountParams
import app.query2.InitParams
import app.query2.MessageCollectionCreateParams
import app.query2.MessageSearchQueryParams
import app.query2.MutedUserListQueryParams
import app.query2.OperatorListQueryParams
import app.query2.UserListQueryParams
import app.query2.UserUpdateParams
import payload.UserUpdateWithFile
import payload.UserUpdateWithUrl
import app.cache3.AppLifecyclePrefs
import app.cache3.LocalCachePrefs
import app.cache3.UserLifecyclePrefs
import app.push.PushProvider
import groupchannel.userlists.UserListQuery as ApplicationUserListQuery
import query.BlockedUserListQuery
import groupchannel.userlists.MutedUserListQuery
import groupchannel.userlists.OperatorListQuery
import groupchannel.userlists.UserListQuery
import resource.ResourceRequest
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import search.MessageSearchQuery
import app.net.StatsCallback
import app.sendbird.DatabaseConfig
import app.threading.ThreadStarter
import uikit.UikitConfigRequest
import unread.SuperChannelListRequest
import user.User2
import user.UserFactory
import app.util.Either
import app.util.ExecutorUtils
import app.util.Response2
import app.util.ThreadPools
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getLongOr
import app.util.getStringOrNull
import java.lang.ref.WeakReference
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * A SendbirdChat SDK instance.
 */
object SendbirdChat {

    /**
     * sdkVersion is a getter with no backing field, so reading it here during object
     * initialization already returns its string.
     */
    @JvmField
    val sdkInfo = SdkInfo(
        product = Product.CHAT, platform = Platform.ANDROID, version = sdkVersion
    )

    /**
     * Created once and never replaced, unlike cacheExecutor and chatExecutor; connect,
     * authenticateWithToken, registerGcmTokenWith, setComponentVersion and addExtensionSdkInfo
     * submit their work here.
     */
    private val workExecutor: ExecutorService = ThreadPools.newSinglePool("sbc_we")

    /**
     * Keyed by the caller's identifier; registering again with the same identifier replaces the
     * stored handler. A concurrent map, because registration can come from any thread.
     */
    private val unreadCountHandlers: MutableMap<String, ChannelUnreadCountHandler> = ConcurrentHashMap()
    /**
     * Mirrors the registrations passed to connectionManager, so removeConnectionHandler can return
     * the listener it removes.
     */
    private val handlers: MutableMap<String, SessionListener> = ConcurrentHashMap()

    /**
     * Stays null until setupMainInstance creates the instance, and is set back to null by a
     * re-init with different params and by clearCache. Read it through getChatMain, which can wait
     * for an init in progress.
     */
    private var chatMain: SessionManager? = null
    /**
     * Runs setupMainInstance. getChatMain queues an empty task here to wait for it. A new one is
     * made on every init with different params.
     */
    private var cacheExecutor: ExecutorService? = null
    /**
     * Runs database setup, cache clearing, the final step of connect and authenticate, and
     * queued-init replies. Like cacheExecutor, it is replaced on every init with different params.
     */
    private var chatExecutor: ExecutorService? = null
    /**
     * Params of an init that has not finished yet. isSameInitParams uses them while chatMain is
     * still null. The setup wrappers clear this on success or failure. Being weak, the garbage
     * collector may also clear it.
     */
    private var initParamsRef: WeakReference<InitParams>? = null
    /**
     * Set true at the end of initInternal, before setup has finished. Set back to false when
     * session creation fails and in clearCache. Volatile because executor threads read it.
     */
    @Volatile
    private var initialized = false
    /**
     * With caching, becomes true only after openDatabase succeeds or falls back. Without caching,
     * becomes true as soon as setupMainInstance succeeds.
     */
    @Volatile
    private var databaseSetupFinished = false

    internal var pendingTask: Runnable? = null
        private set

    /**
     * Registers a connection event handler.
     *
     * @param identifier A key to identify the event handler object.
     * @param handler A [SessionListener] that inherits the event handler.
     */
    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: SessionListener) {
        // The logged identifier and handler help trace which registrations reached this point.
        Logger2.dev("id: $identifier, handler: $handler")
        // An empty identifier is ignored and nothing is registered.
        if (identifier.isEmpty()) {
            return
        }

        // The map entry is written before connectionManager is resolved. If no SessionManager
        // exists, the next line throws after the entry has been stored.
        handlers[identifier] = handler
        // Converts the public listener into the session callback form that AuthMain takes,
        // registered under the same identifier.
        connectionManager.registerHandler(identifier, handler.toSessionCallbacks(), false)
    }

    /**
     * Registers a handler to get stats and unread count deliveries.
     *
     * @param identifier A key to identify the event handler object.
     * @param handler A [ChannelUnreadCountHandler] that inherits the event handler.
     */
    @JvmStatic
    fun addUnreadCountHandler(identifier: String, handler: ChannelUnreadCountHandler) {
        // An empty identifier is dropped without notice, as in addConnectionHandler.
        if (identifier.isEmpty()) {
            return
        }

        unreadCountHandlers[identifier] = handler
        // Adapts each StatsCallback event to the public handler; the stats handler is registered
        // on the current instance's command handler under the same identifier.
        connectionManager.commandHandler.addStatsHandler(
            identifier,
            object : StatsCallback {
                // A batch delivers the total together with per-custom-type counts, both passed on
                // unchanged.
                override fun onStatsBatch(totalCount: Int, totalCountByCustomType: Map<String, Int>) {
                    runWithStackTrace(handler) { it.onTotalUnreadMessageCountChanged(totalCount, totalCountByCustomType) }
                }

                override fun onEventsBatch(users: List<AuthUser>) {
                    // Converts internal AuthUser records into public User2 objects before the
                    // handler sees them.
                    val list = users.map { UserFactory.create(it) }
                    runWithStackTrace(handler) { it.onFriendsDiscovered(list) }
                }

                // A single UnreadCount result goes to the overload of
                // onTotalUnreadMessageCountChanged that takes the whole object.
                override fun onStatsResult(unreadMessageCount: UnreadCount) {
                    runWithStackTrace(handler) { it.onTotalUnreadMessageCountChanged(unreadMessageCount) }
                }
            }
        )
    }

    /**
     * Removes the connection event handler registered with the [identifier].
     *
     * @return The [SessionListener] that was removed, null otherwise.
     */
    @JvmStatic
    fun removeConnectionHandler(identifier: String): SessionListener? {
        // An empty identifier returns null without touching connectionManager. Otherwise the
        // result is whatever the map held, so an identifier never added also gives null.
        return if (identifier.isEmpty()) {
            null
        } else {
            connectionManager.unregisterHandler(identifier)
            handlers.remove(identifier)
        }
    }

    /**
     * Registers a channel event handler.
     *
     * @param identifier A key to identify the event handler object.
     * @param handler A [BaseChannelHandler] that inherits the event handler.
     */
    @JvmStatic
    fun addChannelHandler(identifier: String, handler: BaseChannelHandler) {
        // Logged before validation, so ignored calls with an empty identifier also appear in the
        // log.
        Logger2.dev("id: $identifier, handler: $handler")
        if (identifier.isEmpty()) {
            return
        }

        // Channel handlers are stored by the SessionManager itself, not in a map here. This call
        // throws if no instance exists.
        getChatMainInstance().addEventHandler(identifier, handler)
    }

    /**
     * Retrieves the channel event handler with the [identifier].
     *
     * @return The [BaseChannelHandler] if it was retrieved, null otherwise.
     */
    @JvmStatic
    fun getChannelHandler(identifier: String): BaseChannelHandler? {
        // Returns null for an empty identifier without resolving the instance. Otherwise the
        // lookup is delegated to the SessionManager.
        return if (identifier.isEmpty()) {
            null
        } else {
            getChatMainInstance().getEventHandler(identifier)
        }
    }

    /**
     * Initializes Sendbird Chat SDK.
     */
    @JvmStatic
    @Synchronized
    fun init(initParams: InitParams, handler: SdkInitListener) {
        // Passes a copy with a normalized cache config, so later edits to the caller's params do
        // not affect init. metaInfo and apiHost are assigned after copy() so the copy carries the
        // caller's values. The Boolean from initInternal is discarded; results arrive only through
        // handler.
        initInternal(
            initParams.copy(
                localCacheConfig = initParams.localCacheConfig.normalize()
            ).also {
                // Needed by setupMainInstance, which calls metaInfo.createSession.
                it.metaInfo = initParams.metaInfo
                // setupMainInstance persists this host under KEY_CURRENT_API_HOST when it is
                // non-null.
                it.apiHost = initParams.apiHost
            },
            handler,
        )
    }

    /**
     * Retrieves the initialized state of Sendbird Chat SDK.
     */
    @JvmStatic
    val isInitialized: Boolean
        get() = initialized && databaseSetupFinished

    /**
     * Provides the current application settings.
     */
    @JvmStatic
    val applicationSettings: AppInfo?
        get() = getChatMainInstance().context.tokenSettings

    /**
     * Authenticates a user and establishes a connection to Sendbird server.
     *
     * @param userId A user ID to create a user.
     * @param handler A [ConnectionListener] to handle results from authentication and connection.
     */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, handler: ConnectionListener?) {
        // Same as the five-argument overload with no nickname or profile URL.
        connect(
            userId = userId,
            accessToken = accessToken,
            nickname = null,
            profileUrl = null,
            handler = handler
        )
    }

    /**
     * Checks run on the calling thread: a missing init throws, and an empty userId is reported to
     * handler at once. The real work then runs on workExecutor and then chatExecutor.
     */
    @JvmStatic
    fun connect(
        userId: String,
        accessToken: String?,
        nickname: String?,
        profileUrl: String?,
        handler: ConnectionListener?
    ) {
        // Prints both flags, which tells apart "init never called" from "database still opening".
        Logger2.dev("-- isInitialized=($initialized, $isInitialized)")
        // Only the raw flag is tested here, so a call made while the database is still opening
        // passes this check and is rejected later in connectMain.
        if (!initialized) {
            val msg = "SendbirdChat.init() should be called with returning true prior to connect()."
            Logger2.error(msg)
            throw RuntimeException(msg)
        }

        // Reported through the callback on the caller's thread, with a null user.
        if (userId.isEmpty()) {
            runWithStackTrace(handler) { it.onConnected(null, InvalidArgumentsException("userId is empty.")) }
            return
        }

        // Moved off the caller's thread because connectInternal may block for up to 7 seconds in
        // getChatMain.
        ExecutorUtils.submit(workExecutor) {
            connectInternal(handler, userId, accessToken, nickname, profileUrl)
        }
    }

    private fun connectInternal(
        handler: ConnectionListener?,
        userId: String,
        accessToken: String?,
        nickname: String?,
        profileUrl: String?,
    ) {
        // A failed lookup, such as init never finishing or timing out, is turned into an
        // onConnected error instead of an exception.
        val main: SessionManager = try {
            getChatMainInstance()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            runWithStackTrace(handler) {
                it.onConnected(null, SendbirdException("SendbirdChat instance hasn't been initialized yet."))
            }
            return
        }

        // Correlation id that exists only to match this attempt with its log line in
        // notifyConnectHandler.
        val connectId = System.nanoTime().toString()
        // Continues on chatExecutor, where database setup work is also queued.
        ExecutorUtils.submit(chatExecutor) {
            connectMain(handler, main, userId, accessToken, nickname, profileUrl, connectId)
        }
    }

    private fun connectMain(
        handler: ConnectionListener?,
        main: SessionManager,
        userId: String,
        accessToken: String?,
        nickname: String?,
        profileUrl: String?,
        connectId: String,
    ) {
        // Full readiness is checked when this task runs. Example: init with useCaching where
        // openDatabase has not counted down yet makes isInitialized false, so the caller gets "not
        // ready yet" instead of waiting.
        if (!isInitialized) {
            Logger2.warn("SendbirdChat is not ready yet..(SendbirdChat.init() called=$initialized, db setup complete (if use local caching)=$databaseSetupFinished.)")
            runWithStackTrace(handler) {
                it.onConnected(null, SendbirdException("SendbirdChat is not ready yet."))
            }
            return
        }

        // The session's completion callback is routed through notifyConnectHandler so the result
        // is logged with connectId.
        main.connect(userId, accessToken, nickname, profileUrl, connectId) { user, ex ->
            notifyConnectHandler(handler, connectId, user, ex)
        }
    }

    private fun notifyConnectHandler(
        handler: ConnectionListener?,
        connectId: String,
        user: User2?,
        ex: SendbirdException?
    ) {
        // Logging inside the block ties the delivered user or error to its connectId.
        runWithStackTrace(handler) {
            Logger2.dev("[$connectId] handler is called $user $ex")
            it.onConnected(user, ex)
        }
    }

    /**
     * Disconnects from Sendbird server.
     *
     * @param handler A [DisconnectListener] to handle results from disconnecting.
     */
    @JvmStatic
    fun disconnect(handler: DisconnectListener?) {
        // The listener fires from notifyDisconnected's completion callback. Resolving the instance
        // throws if the SDK was never initialized.
        getChatMainInstance().notifyDisconnected {
            runWithStackTrace(handler) { it.onDisconnected() }
        }
    }

    /**
     * Registers a Firebase Cloud Messaging registration token for the current user.
     *
     * @param gcmRegToken Firebase Cloud Messaging registration token.
     * @param handler A [SessionErrorHandler] to handle results from request.
     */
    @JvmStatic
    fun registerGcmToken(gcmRegToken: String, handler: SessionErrorHandler?) {
        // Non-unique registration. Use registerGcmTokenWith to pass unique=true.
        registerGcmTokenWith(gcmRegToken, false, handler)
    }

    @JvmStatic
    fun registerGcmTokenWith(gcmRegToken: String, unique: Boolean, handler: SessionErrorHandler?) {
        // Registration is queued on workExecutor, while unregisterGcmToken calls the command
        // handler directly on the caller's thread.
        ExecutorUtils.submit(workExecutor) {
            // Both the status and any exception from the command handler are passed to
            // onRegistered unchanged.
            connectionManager.commandHandler.registerPushToken(
                PushProvider.GCM,
                gcmRegToken,
                unique,
                false,
                false
            ) { status, ex ->
                runWithStackTrace(handler) { it.onRegistered(status, ex) }
            }
        }
    }

    /**
     * Removes the push token which matches the token string.
     *
     * @param gcmRegToken Token string
     * @param handler A [ResultCallback] to handle results from request.
     */
    @JvmStatic
    fun unregisterGcmToken(gcmRegToken: String, handler: ResultCallback?) {
        // Runs on the calling thread. connectionManager throws there if the SDK has no instance.
        connectionManager.commandHandler.unregisterPushToken(
            PushProvider.GCM,
            gcmRegToken
        ) { ex ->
            runWithStackTrace(handler) { it.onResult(ex) }
        }
    }

    /**
     * Removes all push tokens of the current user.
     *
     * @param handler A [ResultCallback] to handle results from request.
     */
    @JvmStatic
    fun unregisterAllPushTokens(handler: ResultCallback?) {
        // Removes every token of the current user in one request, with no token argument.
        connectionManager.commandHandler.unregisterAllPushTokens { ex ->
            runWithStackTrace(handler) { it.onResult(ex) }
        }
    }

    @JvmStatic
    @Synchronized
    fun authenticate(
        userId: String,
        nickname: String?,
        sessionToken: String?,
        handler: UserListener?
    ) = authenticateWithToken(
        userId = userId,
        nickname = nickname,
        authTokenType = AuthTokenType.SESSION_TOKEN,
        authToken = sessionToken,
        handler = handler
    )

    /**
     * Authenticates a user.
     *
     * @param userId A user ID to create a user.
     * @param authTokenType The type of authentication token.
     * @param handler A [UserListener] to handle results from authentication.
     */
    @JvmStatic
    @Synchronized
    fun authenticateWithToken(
        userId: String,
        nickname: String?,
        authTokenType: AuthTokenType,
        authToken: String?,
        handler: UserListener?,
    ) {
        // Follows the same checks as connect: a missing init throws, an empty userId goes to the
        // callback, and everything else runs on workExecutor then chatExecutor.
        Logger2.dev("-- isInitialized=($initialized, $isInitialized)")
        // Tests initialized only; database readiness is checked later in authenticateMain.
        if (!initialized) {
            val msg = "SendbirdChat.init() should be called with returning true prior to authenticateFeed()."
            Logger2.error(msg)
            throw RuntimeException(msg)
        }

        // Rejected through the callback with a null user.
        if (userId.isEmpty()) {
            runWithStackTrace(handler) { it.onUserEvent(null, InvalidArgumentsException("userId is empty.")) }
            return
        }

        // Off the caller's thread because authenticateInternal may wait up to 7 seconds for init.
        ExecutorUtils.submit(workExecutor) {
            authenticateInternal(
                handler = handler,
                userId = userId,
                nickname = nickname,
                authTokenType = authTokenType,
                authToken = authToken,
            )
        }
    }

    /**
     * Same flow as authenticate, with sessionTokens passed as the session token.
     */
    @JvmStatic
    @Synchronized
    fun updateUserInfo(
        userId: String,
        nickname: String?,
        sessionTokens: String?,
        handler: UserListener?,
    ) = authenticate(userId, nickname, sessionTokens, handler)

    /**
     * Returns current user.
     *
     * @return Null in case the SDK is not initialized or a user hasn't logged in.
     */
    @JvmStatic
    val currentUser: User2?
        get() {
            // Stays null when resolving the instance throws. The lookup can still block while an
            // init is in progress.
            var user: User2? = null
            try {
                user = getChatMainInstance().context.currentUser
            } catch (e: Exception) {
                // Not initialized; callers check for null.
            }
            // Null both before init and before any user has logged in.
            return user
        }

    /**
     * Returns the current connection state, or [ConnectionState2.CLOSED] if the SDK is not initialized.
     */
    @JvmStatic
    val connectionState: ConnectionState2
        get() = try {
            // Any exception while resolving connectionManager, including a missing instance, is
            // reported as CLOSED.
            connectionManager.connectionState
        } catch (e: Exception) {
            ConnectionState2.CLOSED
        }

    /**
     * Updates current user information, with either a profile image file or a profile image url.
     *
     * @param params A [UserUpdateParams] that contains the information to update.
     * @param handler A [ResultCallback] to handle results from request.
     */
    @JvmStatic
    fun updateCurrentUserInfo(
        params: UserUpdateParams,
        handler: ResultCallback?
    ) {
        // profileImage is an Either: Right carries a file, Left a URL, and null means no image
        // change.
        val profileImage = params.profileImage
        // Example: a URL image gives Left(UserUpdateWithUrl(nickname, url, null, userId)). A null
        // profileImage gives the URL variant with a null URL. userId is null when nobody is logged
        // in.
        val payload: Either<UserUpdateWithUrl, UserUpdateWithFile> = if (profileImage is Either.Right) {
            Either.Right(UserUpdateWithFile(params.nickname, profileImage.value, currentUser?.userId))
        } else {
            Either.Left(UserUpdateWithUrl(params.nickname, profileImage?.left, null, currentUser?.userId))
        }
        // A single callback reports success (null) or the exception from the command handler.
        connectionManager.commandHandler.updateSelfInfo(payload) { ex ->
            runWithStackTrace(handler) { it.onResult(ex) }
        }
    }

    /**
     * Blocks a user with the given user ID.
     *
     * @param userIdToBlock The ID of the user to block.
     * @param handler A [UserResultHandler] to handle blocked user
     */
    @JvmStatic
    fun blockUser(userIdToBlock: String, handler: UserResultHandler?) {
        // Left holds the blocked user's internal record, converted with UserFactory. Right holds
        // the error. The handler always receives exactly one of the two as non-null.
        connectionManager.commandHandler.blockUser(userIdToBlock) { result ->
            runWithStackTrace(handler) {
                when (result) {
                    is Either.Left -> it.onUserResult(UserFactory.create(result.value), null)
                    is Either.Right -> it.onUserResult(null, result.value)
                }
            }
        }
    }

    /**
     * Creates a [MessageSearchQuery].
     *
     * @param params A [MessageSearchQueryParams] for building a message search query.
     */
    @JvmStatic
    fun createMessageSearchQuery(params: MessageSearchQueryParams): MessageSearchQuery {
        // Resolves the instance twice, once for context and once for cacheManager. The params copy
        // detaches the query from later reassignments of the caller's fields.
        return MessageSearchQuery(
            getChatMainInstance().context,
            getChatMainInstance().cacheManager,
            params.copy()
        )
    }

    /**
     * Creates an [ApplicationUserListQuery].
     */
    @JvmStatic
    fun createApplicationUserListQuery(params: ApplicationUserListQueryParams): ApplicationUserListQuery {
        // ApplicationUserListQuery is an import alias of the same UserListQuery class, so this
        // builds the same type as createUserQuery.
        return ApplicationUserListQuery(getChatMainInstance().context, params.copy())
    }

    /**
     * Creates a [BlockedUserListQuery].
     */
    @JvmStatic
    fun createBlockedUserQuery(params: BlockedUserListQueryParams): BlockedUserListQuery {
        // Like the other query factories, binds the current instance context and a copy of the
        // params.
        return BlockedUserListQuery(getChatMainInstance().context, params.copy())
    }

    /**
     * Creates a [OperatorListQuery].
     */
    @JvmStatic
    fun createOperatorListQuery(params: OperatorListQueryParams): OperatorListQuery {
        // Throws through getChatMainInstance when no instance exists.
        return OperatorListQuery(getChatMainInstance().context, params.copy())
    }

    /**
     * Creates a [MutedUserListQuery].
     */
    @JvmStatic
    fun createMutedUserListQuery(params: MutedUserListQueryParams): MutedUserListQuery {
        // Params are copied so the caller can reuse its object for another query.
        return MutedUserListQuery(getChatMainInstance().context, params.copy())
    }

    /**
     * Creates a [UserListQuery].
     */
    @JvmStatic
    fun createUserQuery(params: ApplicationUserListQueryParams): UserListQuery {
        // Takes the same params type as createApplicationUserListQuery and builds the same class.
        return UserListQuery(getChatMainInstance().context, params.copy())
    }

    /**
     * Enables or disables foreground handling and updates the connection accordingly.
     */
    @JvmStatic
    fun setPushEnabled(isEnabled: Boolean) {
        // Turning background detection on or off is applied first, so the foreground check below
        // reflects the new setting.
        SdkCore.lifecycleMonitor.setAutoBackgroundDetection(isEnabled)
        // Enabled: the connection follows the app's foreground state. Disabled: the connection is
        // forced active no matter the lifecycle.
        if (isEnabled) {
            connectionManager.setActive(SdkCore.lifecycleMonitor.isForeground())
        } else {
            connectionManager.setActive(true)
        }
    }

    /**
     * Sets the push trigger option of the current user.
     *
     * @param pushTriggerOption A [PushTriggerOption] that indicates which push notifications will be received.
     * @param handler A [ResultCallback] to handle results from request.
     */
    @JvmStatic
    fun setPushTriggerOption(pushTriggerOption: PushTriggerOption, handler: ResultCallback?) {
        // Sends the enum's wire string, e.g. MENTION_ONLY is sent as "mention_only".
        connectionManager.commandHandler.setPushTriggerOption(pushTriggerOption.value) { ex ->
            runWithStackTrace(handler) { it.onResult(ex) }
        }
    }

    /**
     * Creates a [GroupChannelCollection].
     *
     * @param params A [GroupChannelCollectionCreateParams] for building the collection.
     */
    @JvmStatic
    fun createGroupChannelCollection(params: GroupChannelCollectionCreateParams): GroupChannelCollection {
        // Resolved before copying, so a missing instance throws without building anything.
        val instance = getChatMainInstance()
        return instance.createChannelCollection(
            params.copy().also {
                // enabled is not carried by copy(), so it is set by hand.
                it.enabled = params.enabled
            }
        )
    }

    /**
     * Creates a [GroupChannelCollectionHandler].
     *
     * @param params A [MessageCollectionCreateParams] for building the collection.
     */
    @JvmStatic
    fun createMessageCollection(params: MessageCollectionCreateParams): GroupChannelCollectionHandler {
        // The nested messageListParams is copied too, so the collection does not share it with the
        // caller. active is assigned after copy(), as enabled is in createGroupChannelCollection.
        val copied = params.copy(
            messageListParams = params.messageListParams.copy()
        ).also {
            it.active = params.active
        }
        // The SessionManager owns the created collection.
        return getChatMainInstance().createMessageCollection(copied)
    }

    /**
     * Retrieves the current database size.
     */
    @JvmStatic
    fun getDatabaseSize(context: Context): Long = DatabaseFiles.getDatabaseSize(context)

    /**
     * Custom getter, so this is safe to read during object initialization (see sdkInfo).
     */
    @JvmStatic
    val sdkVersion: String get() = "4.28.1"

    /**
     * Returns the UIKit configuration.
     *
     * @param handler A [RequestResultHandler] to handle results from request.
     */
    @JvmStatic
    fun getUikitConfig(handler: RequestResultHandler?) {
        // Reads appId from the current instance, so this throws if no instance exists.
        val request = UikitConfigRequest(getChatMainInstance().context.appId)

        // The UIKit key is present only after setComponentVersion with a key mapping to
        // ModuleType.UIKit has run. That write happens on workExecutor, so a call made right after
        // it may not see the key yet.
        if (!getChatMainInstance().context.tokenMap.containsKey(ModuleType.UIKit)) {
            runWithStackTrace(handler) { it.onRequestResult(null, SendbirdException("UIKit is not used.")) }
            return
        }

        // The response is handled in handleUikitConfigResponse, which converts it to a
        // GlobalNotificationChannelSetting.
        connectionManager.requestQueue.send(request) { handleUikitConfigResponse(handler, it) }
    }

    @JvmStatic
    fun setComponentVersion(key: String, version: String) {
        // An empty key or version is ignored.
        if (key.isEmpty() || version.isEmpty()) return
        // Keys that map to ModuleType.None are dropped without notice.
        val type = ModuleType.fromKey(key)
        if (type != ModuleType.None) {
            // The write to tokenMap happens later on workExecutor, not before this call returns.
            workExecutor.submit(Runnable { putComponentVersion(type, version) })
        }
    }

    private fun handleUikitConfigResponse(
        handler: RequestResultHandler?,
        response: Response2<JsonObject>
    ) {
        // Each branch calls the handler exactly once, with one side null.
        when (response) {
            is Response2.Success -> {
                // The whole response object is passed to the GlobalNotificationChannelSetting
                // constructor.
                val json = response.value as JsonObject
                json.getLongOr("updated_at", 0L)
                runWithStackTrace(handler) {
                    it.onRequestResult(GlobalNotificationChannelSetting(json), null)
                }
            }

            is Response2.Failure -> {
                // The request queue's exception is forwarded unchanged.
                runWithStackTrace(handler) {
                    it.onRequestResult(null, response.exception)
                }
            }
        }
    }

    private fun putComponentVersion(moduleType: ModuleType, version: String) {
        // One entry per module type; a later version for the same type replaces the earlier one.
        getChatMainInstance().context.tokenMap[moduleType] = version
    }

    /**
     * Adds extension SDK information and custom data sent to the server.
     *
     * @return false if any extension has an invalid version or the custom data contains "&" or "=".
     */
    @JvmStatic
    fun addExtensionSdkInfo(
        extensions: List<SdkInfo>,
        customData: Map<String, String>?
    ): Boolean {
        // Fails for an empty list or when any entry is invalid. The log shows the first invalid
        // version, which is null when the list was empty.
        if (extensions.isEmpty() or extensions.any { !it.isValid }) {
            Logger2.warn("Invalid SDK version (${extensions.firstOrNull { !it.isValid }?.version})")
            return false
        }

        // Keys and values may not contain '&' or '='. Example: {"a=b": "x"} or {"k": "1&2"} is
        // rejected. Null or empty customData passes.
        if (!customData.isNullOrEmpty() &&
            customData.any { (key, value) ->
                Regex("[&=]").containsMatchIn(key) || Regex("[&=]").containsMatchIn(value)
            }
        ) {
            Logger2.warn("customData's key, value should not co ntain \"&\" or \"=\".")
            return false
        }

        // Applied asynchronously, so true means accepted, not yet stored. Entries are keyed by
        // product, so a later SdkInfo with the same product overwrites an earlier one. A missing
        // instance throws inside the task, not to the caller.
        workExecutor.submit(Runnable {
            val extensionInfo = getChatMainInstance().context.networkConfig
            extensionInfo.extensionSdkInfos.putAll(extensions.map { it.product to it })
            extensionInfo.extraParams.putAll(customData ?: emptyMap())
        })
        return true
    }

    @WorkerThread
    private fun initConscrypt() {
        // Runs on its own thread started by initInternal.
        Logger2.debug("initConscrypt")
        try {
            // Position 1 gives Conscrypt top priority among JCA providers. insertProviderAt
            // returns -1 if it is already installed, so repeated inits log -1.
            Logger2.debug("conscrypt inserted at ${Security.insertProviderAt(Conscrypt.newProvider(), 1)}")
        } catch (e: NoClassDefFoundError) {
            // A missing Conscrypt class is reported only below Android Q (API 29). At Q and above
            // the error is ignored without a log.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Logger2.warn("[SendbirdChat] Couldn't locate conscrypt dependency from your build.gradle. If this is intended, you can safely ignore this log.\nDetail error = ${Log.getStackTraceString(e)}")
            }
        } catch (t: Throwable) {
            // Any other failure is logged as a warning and init continues.
            Logger2.warn("[SendbirdChat] TLS 1.3 might be disabled for some unknown reason. If this is intended, you can safely ignore this log.\nDetailed error = ${Log.getStackTraceString(t)}")
        }
    }

    internal fun initInternal(
        params: InitParams,
        handler: SdkInitListener
    ): Boolean {
        // The level from params applies only while the current level's order is above DEV's. Once
        // DEV is in effect, later init calls leave logging as it is.
        if (Logger2.level.order > LogLevel.DEV.order) {
            Logger2.setLevel(params.logLevel.toLogLevel())
            SdkCore.setLogListener(params.logLevel.toLogLevel())
        }

        Logger2.info("init: $params")
        // Runs before argument validation, so it happens even for a blank appId.
        Environment.prepare()

        // A blank appId fails synchronously through the handler and returns false, leaving
        // executors, chatMain and both flags unchanged.
        if (params.appId.isBlank()) {
            Logger2.error("App ID should contain a valid value.")
            runWithStackTrace(handler) {
                it.onInitFailed(SendbirdException("App ID should contain a valid value."))
            }
            return false
        }

        // Captured before chatMain is cleared so setupMainInstance can destroy the old instance.
        val main = chatMain
        // Repeating an init with compatible params creates nothing new. It only sends
        // handleQueuedInit behind pending work and returns true.
        if (isSameInitParams(params)) {
            Logger2.debug("same init. useCaching: ${params.useCaching} isDbOpened = ${main?.cacheDb?.isOpen()}, isDatabaseSetupFinished = $databaseSetupFinished")
            cacheExecutor?.let {
                // The chatExecutor task is submitted only when cacheExecutor reaches this task, so
                // it comes after the setup already queued there.
                ExecutorUtils.submit(it) {
                    chatExecutor?.let { executor ->
                        ExecutorUtils.submit(executor) { handleQueuedInit(params, handler) }
                    }
                }
            }
            return true
        }

        // Tasks still queued on the old executors are collected and run synchronously on this
        // thread, so callers waiting on them are answered before the executors are replaced.
        val runnableList = mutableListOf<Runnable>()
        cacheExecutor?.let {
            ExecutorUtils.drain(it)?.also { list -> runnableList.addAll(list) }
        }
        chatExecutor?.let {
            ExecutorUtils.drain(it)?.also { list -> runnableList.addAll(list) }
        }

        // Marks these params as in progress, so a second identical init before setup finishes is
        // treated as the same init.
        initParamsRef = WeakReference(params)
        // Cleared before the drained tasks run. From here until setup finishes, getChatMain waits
        // on cacheExecutor or throws.
        chatMain = null

        runnableList.forEach { runnable -> runnable.run() }
        // A new executor pair for each init. Its name carries the time of creation.
        cacheExecutor = ThreadPools.newSinglePool("sbc_cmce_${System.currentTimeMillis()}")
        chatExecutor = ThreadPools.newSinglePool("sbc_ce_${System.currentTimeMillis()}")

        // Installed on a separate thread so provider setup does not delay init.
        ThreadStarter.startThread { initConscrypt() }

        val context = params.context
        // Unregistered here; setupMainInstance registers the lifecycle again on cacheExecutor.
        SdkCore.unregisterLifecycle(context)
        // Preferences are bound to the application context, not the given context.
        LocalCachePrefs.initialize(context.applicationContext)
        UserLifecyclePrefs.initialize(context.applicationContext)
        AppLifecyclePrefs.initialize(context.applicationContext)

        // Reset only when caching. Without caching the flag keeps its old value until
        // setupMainInstance sets it true.
        if (params.useCaching) {
            databaseSetupFinished = false
        }

        // The instance is built asynchronously. The handler receives the outcome, and the returned
        // true only means setup was queued.
        ExecutorUtils.submit(cacheExecutor) { setupMainInstance(main, context, params, handler) }
        // Set before setup completes. This is what lets connect pass its first check, while
        // getChatMain waits on cacheExecutor for the instance.
        initialized = true
        return true
    }

    private fun setupMainInstance(
        previousMain: SessionManager?,
        context: Context,
        params: InitParams,
        handler: SdkInitListener
    ) {
        // Destroys the previous instance's database and memory caches before the new session is
        // built.
        previousMain?.destroy(CacheLocation.DB_AND_MEMORY)
        SdkCore.registerLifecycle(context)
        // Persisted only when a host was given; an earlier stored host is otherwise left
        // untouched.
        params.apiHost?.let { AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", it) }

        val main: SessionManager = try {
            // Builds the auth session from the params and sdkInfo, then metaInfo builds the
            // SessionManager on top of it.
            val authMain = SdkCore.initSession(params.toAuthInitParams(sdkInfo))
            params.metaInfo.createSession(params, authMain)
        } catch (t: Throwable) {
            // Cleared so connect and authenticate throw again until another init succeeds.
            initialized = false

            // A native library that fails to load gets its own message and error code. Any other
            // throwable gets the generic one, and both keep the cause.
            val chatMainException = if (t is UnsatisfiedLinkError) {
                SendbirdException("There's no sqlcipher dependencies. ${t.message}", t, 800701)
            } else {
                SendbirdException("SendbirdChatMain initialize failed. $t ${t.message}}", t, 800103)
            }
            Logger2.log(chatMainException)

            runWithStackTrace(handler) { it.onInitFailed(chatMainException) }
            // cacheExecutor stops taking new tasks but finishes queued ones. chatExecutor has its
            // queued tasks dropped and its running ones interrupted.
            cacheExecutor?.shutdown()
            chatExecutor?.shutdownNow()
            return
        }

        // Published before the database is ready. getChatMain returns it and only logs an error
        // while setup is unfinished.
        chatMain = main
        if (params.isForeground) {
            SdkCore.lifecycleMonitor.markForeground()
        }

        // This task is submitted before setupLocalCache queues openDatabase on the same executor,
        // so the checks here come first in that queue.
        if (params.useCaching) {
            ExecutorUtils.submit(chatExecutor) {
                AppLifecyclePrefs.migrateFrom(LocalCachePrefs)
                params.localCacheConfig.sqlCipherConfig
                // openDatabase always stores false, so only a stored true leads to a wipe of the
                // cached data.
                val sqlcipherEnabled = AppLifecyclePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")
                if (sqlcipherEnabled != null && sqlcipherEnabled != false) {
                    Logger2.info("SqlcipherConfig has changed. Use sqlcipher:$sqlcipherEnabled -> false. Clear cached data and re-initialize db.")
                    clearCachedDataBlocking(params.context, main)
                }

                // KEY_CURRENT_APPID is written by openDatabase after each successful setup. A
                // missing or empty value, as on a first run, skips the check.
                val savedAppId = AppLifecyclePrefs.getString("KEY_CURRENT_APPID")
                Logger2.info("savedAppId: $savedAppId")
                // Example: a saved "A" with params.appId "B" counts as a mismatch.
                if (!savedAppId.isNullOrEmpty() && savedAppId != params.appId) {
                    Logger2.warn("-- The previous app id and current app id is not matched.")
                    Logger2.dev("isDatabaseSetupFinished: $databaseSetupFinished")
                    // Before setup the database files are deleted outright. After setup only
                    // caching jobs are stopped and preferences cleared, leaving the files in
                    // place.
                    if (!databaseSetupFinished) {
                        clearCachedDataBlocking(params.context, main)
                    } else {
                        main.stopLocalCachingJobs(CacheLocation.DB_AND_MEMORY)
                        LocalCachePrefs.clearAll()
                        AppLifecyclePrefs.removeAppKeys()
                    }
                }
            }
            // Wraps the handler so initParamsRef is cleared when setup ends either way. Migration
            // notices pass through without ending the in-progress state.
            setupLocalCache(main, context, params.appId, object : SdkInitListener {
                override fun onInitFailed(e: SendbirdException) {
                    initParamsRef = null
                    runWithStackTrace(handler) { it.onInitFailed(e) }
                }

                override fun onInitSucceed() {
                    initParamsRef = null
                    runWithStackTrace(handler) { it.onInitSucceed() }
                }

                override fun onMigrationStarted() {
                    runWithStackTrace(handler) { it.onMigrationStarted() }
                }
            })
        } else {
            // Without caching, setup counts as finished at once and success fires before the
            // cleanup task below has run.
            initParamsRef = null
            databaseSetupFinished = true
            // Removes cached preferences and database files left by an earlier caching init.
            ExecutorUtils.submit(chatExecutor) {
                LocalCachePrefs.clearAll()
                AppLifecyclePrefs.removeAppKeys()
                clearCachedDataBlocking(context, main)
            }
            runWithStackTrace(handler) { it.onInitSucceed() }
        }
    }

    /**
     * Blocks until both executors terminate, so this must not run on the main thread or on either
     * executor.
     */
    @WorkerThread
    internal fun clearCache(clearCache: CacheLocation) {
        try {
            // Skips the database-readiness log. A missing instance throws and is caught, and the
            // executors are still shut down.
            val instance = getChatMain(withCheck = false)
            instance.destroy(clearCache)
            // Unregisters the lifecycle with the instance's app context before the instance is
            // dropped.
            SdkCore.unregisterLifecycle(instance.context.appContext, false)
        } catch (e: Exception) {
            // Not initialized; nothing to destroy.
        }

        cacheExecutor?.let { ExecutorUtils.shutdownAndAwait(it) }
        chatExecutor?.let { ExecutorUtils.shutdownAndAwait(it) }

        // Both flags and chatMain are reset, so every entry point behaves as before init until
        // init is called again.
        initialized = false
        databaseSetupFinished = false
        chatMain = null
    }

    /**
     * Defines which types of push notifications will be received.
     *
     * @see SendbirdChat.setPushTriggerOption
     */
    enum class PushTriggerOption(val value: String) {
        /**
         * Both mobile and offline push notifications will be received.
         */
        ALL("all"),

        /**
         * Push notifications will not be received at all.
         */
        OFF("off"),

        /**
         * Only push notifications for messages that mention the current user will be received.
         */
        MENTION_ONLY("mention_only");

        companion object
    }

    /**
     * Gets the unread count of super channels matching the given params.
     *
     * @param params A [GroupChannelTotalUnreadChannelCountParams] defining the condition of this api call.
     * @param handler A [CountListener] to handle results from request.
     */
    @JvmStatic
    fun getSuperChannelList(
        params: GroupChannelTotalUnreadChannelCountParams,
        handler: CountListener?,
    ) {
        // The request is built from a copy, so caller edits after this call have no effect.
        val requestParams = params.copy()

        // Only filters listed in defaultFilters are accepted. Any other filter gives a count of 0
        // with an InvalidArgumentsException, and no request is sent.
        if (!defaultFilters.contains(requestParams.superChannelFilter)) {
            runWithStackTrace(handler) {
                InvalidArgumentsException(
                    "SuperChannelFilter[${params.superChannelFilter}] is not supported. Only supports ${defaultFilters}."
                ).also { ex ->
                    Logger2.warn(ex.message)
                    it.onCountReceived(0, ex)
                }
            }
            return
        }

        // currentUserId resolves the instance and throws if there is none.
        val request = SuperChannelListRequest(requestParams, currentUserId)
        connectionManager.requestQueue.send(request) { handleUnreadCountResponse(handler, it) }
    }

    private fun handleUnreadCountResponse(
        handler: CountListener?,
        response: Response2<JsonObject>
    ) {
        when (response) {
            is Response2.Success -> {
                // A response without unread_count reports 0.
                val unreadCount = (response.value as JsonObject).getIntOr("unread_count", 0)
                runWithStackTrace(handler) {
                    it.onCountReceived(unreadCount, null)
                }
            }

            is Response2.Failure -> {
                // Failures also report 0, so the exception argument is what tells failure from a
                // real zero.
                runWithStackTrace(handler) { it.onCountReceived(0, response.exception) }
            }
        }
    }

    /**
     * withCheck=false only skips the "db setup not finished" log. A missing instance throws either
     * way.
     */
    internal fun getChatMain(withCheck: Boolean = true): SessionManager {
        // An init is in flight: an empty task queued on cacheExecutor completes only after the
        // setup ahead of it. Example: setup taking 3 seconds blocks this caller for about 3
        // seconds; one taking 8 seconds hits the 7-second limit and leads to the throw below.
        if (chatMain == null && initialized) {
            try {
                // Waits for a pending init task on the cache executor.
                val future = ExecutorUtils.submit(cacheExecutor) { }
                future?.get(7L, TimeUnit.SECONDS)
            } catch (e: Exception) {
                // A timeout or failure falls through to the null check below.
            }
        }

        // Re-read after the wait, since setupMainInstance may have set it meanwhile.
        val ret = chatMain
        if (ret == null) {
            val msg = "SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init()."
            Logger2.error(msg)
            throw RuntimeException(msg)
        }

        // An unfinished database is only logged; the instance is still returned.
        if (!databaseSetupFinished && withCheck) {
            Logger2.error("SendbirdChat db setup is not finished yet.")
        }

        return ret
    }

    internal fun setupLocalCache(
        main: SessionManager,
        context: Context,
        appId: String,
        handler: SdkInitListener
    ) {
        Logger2.debug("setupLocalCache")
        // If chatExecutor is null or submitOrNull gives null, init fails with the local-cache
        // error at once instead of never reporting.
        chatExecutor?.let { ex -> ExecutorUtils.submitOrNull(ex) { openDatabase(main, context, appId, handler) } }
            ?: run {
                runWithStackTrace(handler) {
                    it.onInitFailed(SendbirdException("Failed to set up local cache.", 800700))
                }
            }
    }

    /**
     * Checked lookup used by most public members. It logs when the database is not ready and
     * throws when there is no instance.
     */
    internal fun getChatMainInstance(): SessionManager {
        return getChatMain()
    }

    private fun openDatabase(
        main: SessionManager,
        context: Context,
        appId: String,
        handler: SdkInitListener
    ) {
        try {
            // Released only by onCompleted; the other DatabaseConfig callbacks just log.
            val latch = CountDownLatch(1)
            main.initNotifications(context.applicationContext, object : DatabaseConfig {
                override fun onUpgrade(oldVersion: Int, newVersion: Int) {
                    Logger2.dev(">> onUpgrade, oldVersion=$oldVersion, newVersion=$newVersion")
                    // A schema upgrade is reported to the app as a migration start.
                    runWithStackTrace(handler) { it.onMigrationStarted() }
                }

                override fun onStarted() {
                    Logger2.dev(">> SendbirdChat database onStarted")
                }

                override fun onOpen() {
                    Logger2.dev(">> SendbirdChat database has been opened")
                }

                override fun onCompleted() {
                    Logger2.dev(">> SendbirdChat database onCompleted")
                    latch.countDown()
                }

                override fun onCreate() {
                    Logger2.dev(">> SendbirdChat database onCreate")
                }
            })

            // A timeout throws into this method's own catch, which switches to no-cache mode like
            // any other failure.
            if (!latch.await(60L, TimeUnit.SECONDS)) {
                throw SendbirdException("Db initialize took more than 60 seconds.", 800700)
            }

            // Recorded only after success, for the app ID mismatch check in the next
            // setupMainInstance.
            AppLifecyclePrefs.putString("KEY_CURRENT_APPID", appId)
            main.context.initParams.localCacheConfig.sqlCipherConfig
            // Always false after a successful open. The check in setupMainInstance depends on this
            // value.
            AppLifecyclePrefs.putBoolean("KEY_SQLCIPHER_ENABLED", false)
            // Set before the callback so a handler calling connect from onInitSucceed passes the
            // readiness check.
            databaseSetupFinished = true
            runWithStackTrace(handler) { it.onInitSucceed() }
        } catch (t: Throwable) {
            // Any failure switches the SDK to no local cache instead of leaving init unfinished.
            Logger2.warn("++ Changing to useLocalCache=false mode from exception:\n${Log.getStackTraceString(t)}")
            // Disabling local cache due to db initialization failure.
            main.context.switchEnabled(false)

            // Removes the partially opened database so a later init starts from an empty store.
            clearCachedDataBlocking(context, main)

            // Still marked finished, so isInitialized becomes true and the SDK works without
            // caching even though the handler receives onInitFailed.
            databaseSetupFinished = true
            runWithStackTrace(handler) {
                it.onInitFailed(SendbirdException(t, 800700))
            }
        }
    }

    /**
     * Retrieves if the database setup process has already finished.
     */
    val isDatabaseSetupFinished: Boolean get() = databaseSetupFinished

    /**
     * Checks whether [initParams] equals the params of the current or in-progress initialization.
     */
    internal fun isSameInitParams(initParams: InitParams): Boolean {
        // Prefers the live instance's params. Only when chatMain is null does it fall back to the
        // in-progress params, which the garbage collector may already have cleared.
        val initParamsInProgress = initParamsRef?.get()
        val main = chatMain
        val savedParams = main?.context?.initParams ?: initParamsInProgress
        // The caching mode comes from the live context, or else from the in-progress params.
        val loggedinUseCaching = main?.context?.isInitialized ?: initParamsInProgress?.useCaching

        // Example: an init in progress with useCaching=true, then a compatible init with
        // useCaching=false, counts as different and triggers a full re-init. With neither a live
        // nor an in-progress params object, the result is always false.
        val isSame = savedParams?.let {
            it.isCompatible(initParams) && loggedinUseCaching == initParams.useCaching
        } ?: false

        Logger2.debug(
            "current params: $initParams, previous main params: ${main?.context?.initParams}, initParamsInProgress: $initParamsInProgress, same params: $isSame"
        )

        return isSame
    }

    @WorkerThread
    internal fun clearCachedDataBlocking(
        context: Context,
        main: SessionManager? = null,
    ): SendbirdException? {
        // Preferences are cleared first, even if no instance can be found later.
        Logger2.error("clearCachedDataBlocking")
        val result: Either<Boolean, SendbirdException> = try {
            LocalCachePrefs.clearAll()
            var instance = main
            // Without a given or available instance, only preferences are cleared and null is
            // returned, the same as success.
            if (instance == null) {
                instance = try {
                    getChatMain(false)
                } catch (e: Exception) {
                    Logger2.dev("clearCachedDataBlocking: chatMain is not initialized yet. ${e.message}")
                    return null
                }
            }
            // Database jobs are stopped and the connection closed before the files are deleted, so
            // the files are not still in use.
            instance.stopLocalCachingJobs(CacheLocation.DB_ONLY)
            instance.cacheDb.close()
            // The Boolean from the delete decides the outcome: false becomes an error, true
            // becomes null.
            Either.Left(DatabaseFiles.deleteDatabase2(context))
        } catch (t: Throwable) {
            Logger2.dev("Exception in deleting database. ${Log.getStackTraceString(t)}")
            // Any throwable during clearing becomes the returned exception; nothing is thrown to
            // the caller.
            Either.Right(SendbirdException(t))
        }

        return when (result) {
            is Either.Left -> {
                if (result.value) {
                    null
                } else {
                    SendbirdException("Failed to clear cached data.", 800700)
                }
            }

            is Either.Right -> result.value
        }
    }

    /**
     * Checked again when the task runs, because an init with different params may have started
     * after this was queued.
     */
    internal fun handleQueuedInit(initParams: InitParams, handler: SdkInitListener) {
        if (isSameInitParams(initParams)) {
            chatMain?.let {
                // The live context takes on the new params' compatible settings and connection
                // config instead of being rebuilt.
                it.context.updateInitParams(initParams)
                it.context.authMain.applyConnectionConfig(initParams.connectionConfig)
            }
            // Repeats the foreground marking that setupMainInstance applies on a fresh init.
            if (initParams.isForeground) {
                SdkCore.lifecycleMonitor.markForeground()
            }
            Logger2.dev("firing onInitSucceed() for queued init.")
            runWithStackTrace(handler) { it.onInitSucceed() }
        } else {
            Logger2.dev("firing onInitFailed() for queued init (different params).")
            runWithStackTrace(handler) {
                // The caller is told another init with different params won, and the running setup
                // is left untouched.
                it.onInitFailed(SendbirdException("Different init params are already in progress."))
            }
        }
    }

    private fun authenticateInternal(
        handler: UserListener?,
        userId: String,
        nickname: String?,
        authTokenType: AuthTokenType,
        authToken: String?,
    ) {
        // As in connectInternal, a lookup failure or timeout becomes an onUserEvent error.
        val main: SessionManager = try {
            getChatMainInstance()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            runWithStackTrace(handler) {
                it.onUserEvent(null, SendbirdException("SendbirdChat instance hasn't been initialized yet."))
            }
            return
        }

        // The final step runs on chatExecutor, alongside database setup.
        ExecutorUtils.submit(chatExecutor) {
            authenticateMain(handler, main, userId, nickname, authTokenType, authToken)
        }
    }

    private fun authenticateMain(
        handler: UserListener?,
        main: SessionManager,
        userId: String,
        nickname: String?,
        authTokenType: AuthTokenType,
        authToken: String?,
    ) {
        // Database readiness is checked when the task runs, with no waiting.
        if (!isInitialized) {
            Logger2.warn("SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=$initialized, db setup complete (if use local caching)=$databaseSetupFinished.)")
            runWithStackTrace(handler) {
                it.onUserEvent(null, SendbirdException("SendbirdChat initialize is not finished yet."))
            }
            return
        }

        // Completion is routed through notifyAuthHandler, which gives the user or error to the
        // listener.
        main.authenticate2(userId, nickname, authTokenType, authToken) { user, ex ->
            notifyAuthHandler(handler, user, ex)
        }
    }

    private fun notifyAuthHandler(handler: UserListener?, user: User2?, ex: SendbirdException?) {
        runWithStackTrace(handler) { it.onUserEvent(user, ex) }
    }

    /**
     * Reads only the flag, so unlike the members that resolve the instance it never waits or
     * throws.
     */
    internal val chatManagerSafe: Boolean
        get() = initialized

    /**
     * Throws when there is no instance; null when nobody is logged in.
     */
    internal val currentUserId: String?
        get() = getChatMainInstance().context.userId

    /**
     * Resolved again on every access, so each use may wait for init or throw.
     */
    internal val connectionManager: AuthMain get() = getChatMainInstance().context.authMain

    /**
     * Requests a resource and delivers it as a [ResourceData].
     */
    @JvmStatic
    fun requestResource(handler: ResourceHandler?) {
        // Sent through the current instance's request queue; the result is converted in
        // handleResourceResponse.
        val request = ResourceRequest()
        connectionManager.requestQueue.send(request) { handleResourceResponse(handler, it) }
    }

    private fun handleResourceResponse(handler: ResourceHandler?, response: Response2<JsonObject>) {
        when (response) {
            is Response2.Success -> {
                // The whole response object is passed to the ResourceData constructor.
                runWithStackTrace(handler) { it.onResult(ResourceData(response.value as JsonObject), null) }
            }

            is Response2.Failure -> {
                runWithStackTrace(handler) { it.onResult(null, response.exception) }
            }
        }
    }

    /**
     * Requests information of the current user.
     */
    @JvmStatic
    fun getMyUserInfo(handler: MyUserInfoHandler?) {
        // Like requestResource, but the response is wrapped in UserInfoData.
        val request = UserInfoRequest()
        connectionManager.requestQueue.send(request) { handleMyUserInfoResponse(handler, it) }
    }

    private fun handleMyUserInfoResponse(
        handler: MyUserInfoHandler?,
        response: Response2<JsonObject>
    ) {
        when (response) {
            is Response2.Success -> {
                runWithStackTrace(handler) { it.onResult(UserInfoData(response.value as JsonObject), null) }
            }

            is Response2.Failure -> {
                runWithStackTrace(handler) { it.onResult(null, response.exception) }
            }
        }
    }

    /**
     * Gets notification template by key.
     *
     * @param handler receives a delegated result from the request.
     */
    @JvmStatic
    fun getDataByKey(key: String, handler: DataByKeyHandler?) {
        // The key is passed as is to TemplateByIdRequest; no validation is done here.
        val request = TemplateByIdRequest(key)

        connectionManager.requestQueue.send(request) { handleDataByKeyResponse(handler, it) }
    }

    private fun handleDataByKeyResponse(handler: DataByKeyHandler?, response: Response2<JsonObject>) {
        when (response) {
            is Response2.Success -> {
                runWithStackTrace(handler) {
                    // One NotificationTemplate is built from the whole response.
                    it.onResult(NotificationTemplate(response.value as JsonObject), null)
                }
            }

            is Response2.Failure -> {
                runWithStackTrace(handler) {
                    it.onResult(null, response.exception)
                }
            }
        }
    }

    /**
     * Gets notification templates by page.
     *
     * @param nextKey A token value to fetch the next page data. If this value is null, the first page data will be fetched.
     * @param handler receives a delegated result from the request.
     */
    @JvmStatic
    fun fetchItems(nextKey: String?, params: UserListQueryParams, handler: ItemsHandler?) {
        // A null nextKey requests the first page. Params are copied so the request does not share
        // them with the caller.
        val request = TemplateListRequest(nextKey, params.copy())

        connectionManager.requestQueue.send(request) { handleItemsResponse(handler, it) }
    }

    private fun handleItemsResponse(
        handler: ItemsHandler?,
        response: Response2<JsonObject>,
    ) {
        when (response) {
            is Response2.Success -> {
                val json = response.value as JsonObject
                // Example: {"next":"abc","has_more":true,…} gives onResult(list, true, "abc",
                // null). A missing next gives null and a missing has_more gives false.
                val next = json.getStringOrNull("next")
                val hasMore = json.getBooleanOr("has_more", false)
                // The paging fields are removed from the response object before it is given to
                // NotificationTemplateList, so the list is built from the remaining fields only.
                json.remove("next")
                json.remove("has_more")

                val list = NotificationTemplateList(json)
                runWithStackTrace(handler) {
                    it.onResult(list, hasMore, next, null)
                }
            }

            is Response2.Failure -> {
                runWithStackTrace(handler) {
                    // On failure the handler gets a null list, hasMore=false and a null next key,
                    // so callers stop paging.
                    it.onResult(null, false, null, response.exception)
                }
            }
        }
    }
}
