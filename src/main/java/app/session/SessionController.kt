package app.session

import android.content.Context
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.net.StatsCallback
import app.url.Command
import app.util.getJsonObjectOrNull
import app.util.getStringOrNull
import app.util.parseJsonObjectOrNull
import events.EnableCommand
import events.StartCommand
import socket.command.ReceiveUnreadCountCommand
import socket.command.UserEventCommand

/**
 * The session's user side: keeps the logged-in user for the local cache (a started session stores
 * it, a logout drops it) and hands user events and unread counts to the registered stats handlers.
 */
class SessionController internal constructor(
    private val appContext: Context,
    private val config: ConnectionConfig,
    private val commandListener: (Command) -> Unit
) {
    private val statsHandlers = SynchronizedListenerRegistry<StatsCallback>()

    private val preferences by lazy {
        appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun addStatsHandler(key: String, handler: StatsCallback) {
        statsHandlers.register(key, handler, false)
    }

    /** Removes the stats handlers (internal ones too when [all]) and returns them. */
    fun getListeners(all: Boolean): List<StatsCallback> = statsHandlers.drain(all).map { it.second }

    /** The user of the app's last session, when one was stored for this app id. */
    fun getUserFromCache(): AuthUser? {
        val stored = preferences.getString(KEY_USER, null)?.parseJsonObjectOrNull() ?: return null
        if (stored.getStringOrNull(KEY_APP_ID) != config.appId) return null
        return stored.getJsonObjectOrNull(KEY_USER)?.let { AuthUser(config, it) }
    }

    fun onCommand2(command: Command) {
        when (command) {
            is StartCommand -> config.session?.takeIf { config.useLocalCache }?.let { storeUser(it) }
            is EnableCommand -> preferences.edit().remove(KEY_USER).apply()
            is UserEventCommand -> {
                val users = command.userEvent.friendDiscoveries
                if (users.isNotEmpty()) statsHandlers.broadcast { it.onEventsBatch(users) }
            }
            is ReceiveUnreadCountCommand -> {
                val count = UnreadCount(command.json.getJsonObjectOrNull("unread_cnt") ?: command.json)
                statsHandlers.broadcast { it.onStatsResult(count) }
            }
        }
    }

    private fun storeUser(user: AuthUser) {
        val stored = com.google.gson.JsonObject().apply {
            addProperty(KEY_APP_ID, config.appId)
            add(KEY_USER, user.json)
        }
        preferences.edit().putString(KEY_USER, stored.toString()).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "com.sendbird.sdk.auth.session_preference"
        const val KEY_USER = "user"
        const val KEY_APP_ID = "app_id"
    }
}
