package app.chat.main

import app.connection.AuthAppInfo
import app.util.getBooleanOrNull
import app.util.getIntOrNull
import app.util.getLongOrNull

/**
 * The application settings of the session, read from the auth layer's app info (the login's
 * application settings): how long a session lasts, when its token expires, and whether the app
 * configs must be synced. [update] reads a later app info into the same object, so holders see it.
 */
class AppInfo(config: AuthAppInfo) {
    /** Seconds a request may wait for the session; 30 until the settings give one. */
    var timeoutSeconds: Int = 30
        private set

    /** When the session token expires (epoch ms); Long.MAX_VALUE for never. */
    var expiryTime: Long = Long.MAX_VALUE
        private set

    /** True when the server's app configs changed since the last sync. */
    var configSyncNeeded: Boolean = false
        private set

    init {
        update(config)
    }

    @Synchronized
    fun update(config: AuthAppInfo) {
        val json = config.json
        json.getIntOrNull("session_timeout")?.let { timeoutSeconds = it }
        json.getLongOrNull("session_expires_at")?.let { expiryTime = it }
        json.getBooleanOrNull("app_config_sync_needed")?.let { configSyncNeeded = it }
    }

    /** The token has expired. */
    val isExpired: Boolean get() = System.currentTimeMillis() >= expiryTime

    /** The token expires within [timeoutSeconds]: it is to be refreshed before a request. */
    fun shouldRefresh(): Boolean = expiryTime - System.currentTimeMillis() < timeoutSeconds * 1000L
}
