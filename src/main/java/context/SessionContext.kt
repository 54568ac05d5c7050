package context

import android.content.Context
import app.chat.main.AppInfo
import app.connection.AuthMain
import app.core.ModuleType
import app.core.SynchronizedListenerRegistry
import app.net.ConnectionListener
import app.network.ServiceClient
import app.query2.InitParams
import connection2.RetryPolicy
import user.User2
import user.UserFactory
import java.util.concurrent.atomic.AtomicBoolean
import sdkinfo.SdkInfoParams

class SessionContext(
    val initParams: InitParams,
    val authMain: AuthMain
) {
    private var cachedUser: User2? = null
    /**
     * Starts from useCaching and tracks whether local caching is on; needsRefresh and
     * isLoginExpired read it.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(initParams.useCaching)
    var cachedVersion: Int? = null
    var tokenSettings: AppInfo? = authMain.clientConfig?.let { AppInfo(it) }
    val dispatcher = TaskDispatcher()

    fun setSessionToken(value: String) {
        authMain.setAccessToken(value)
    }

    fun setForceRefresh(value: Boolean) {
        authMain.setForceRefresh(value)
    }

    /**
     * Changes the flag only when it differs from value, and returns true only then; passing the
     * current value returns false.
     */
    fun switchEnabled(value: Boolean) = initialized.compareAndSet(!value, value)

    fun updateInitParams(params: InitParams) {
        switchEnabled(params.useCaching)
        initParams.updateParams(params)
    }

    fun refreshTokenState() {
        val config = authMain.clientConfig ?: return
        val currentFr = tokenSettings
        // Built once from the first config, then updated in place, so holders of the same AppInfo
        // see later changes.
        if (currentFr == null) {
            tokenSettings = AppInfo(config)
        } else {
            currentFr.update(config)
        }
    }

    val appId: String get() = initParams.appId

    val appContext: Context get() = initParams.context

    val isLocalCacheUsable: Boolean get() = isInitialized && initParams.useCaching

    val lastSyncTime get() = authMain.updateInterval

    val config: RetryPolicy get() = authMain.authStore

    /**
     * Returns null whenever authMain has no user, even if a user was cached here. Otherwise the
     * cached user is created once and then refreshed from the auth user.
     */
    var currentUser: User2?
        get() {
            val authUser = authMain.currentUser ?: return null
            val user = cachedUser
            if (user == null) {
                cachedUser = UserFactory.create(authUser)
            } else {
                user.update(authUser)
            }
            return cachedUser
        }
        /**
         * Sets the current user
         */
        set(user) {
            // The auth side is set first, so a later read reflects this value; null clears both.
            authMain.setUser(user?.toAuthUser())
            cachedUser = user
        }

    val userId: String? get() = authMain.currentUser?.userId

    val sessionKey: String get() = authMain.sessionKey

    val tokenMap: MutableMap<ModuleType, String> get() = authMain.headers

    val eventSource: SynchronizedListenerRegistry<ConnectionListener> get() = authMain.handlerRegistry

    /**
     * Always false while local caching is on, or before any client config has produced
     * tokenSettings.
     */
    val needsRefresh: Boolean get() = !isInitialized && (tokenSettings?.shouldRefresh() ?: false)

    val timeoutSeconds: Int get() = tokenSettings?.timeoutSeconds ?: 30

    val requestQueue: ServiceClient get() = authMain.requestQueue

    val networkConfig: SdkInfoParams get() = authMain.preferences

    /**
     * Long.MAX_VALUE stands for no expiry while tokenSettings is absent.
     */
    val expiryTime: Long get() = tokenSettings?.expiryTime ?: Long.MAX_VALUE

    /**
     * Token has expired
     */
    val isLoginExpired: Boolean
        get() = !isInitialized && (tokenSettings?.isExpired ?: false)

    /**
     * LocalCaching is enabled
     */
    val isInitialized get() = initialized.get()

    /**
     * User is currently logged in
     */
    val isLoggedIn: Boolean get() = authMain.isLoggedIn

    /**
     * If no user set
     */
    val hasNoUser: Boolean get() = currentUser == null

    val isMigrating: Boolean get() = authMain.isEncrypted

    /** The app keeps a left channel's member state (LEFT) instead of forgetting the channel (an application attribute of the login). */
    val trackMemberState: Boolean get() = authMain.clientConfig?.attributesInUse?.contains("track_member_state") ?: false

    /** The app keeps the channels the current user left in the local cache (an application attribute of the login). */
    val keepLeftChannels: Boolean get() = authMain.clientConfig?.attributesInUse?.contains("keep_left_channels") ?: false
}
