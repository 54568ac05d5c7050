package app.session

import android.content.Context
import android.os.Build
import app.blocking.BlockUserRequest
import app.cache3.DeviceTokenCache
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.net.StatsCallback
import app.push.PushProvider
import app.push.PushTokenRegistrationStatus
import app.url.ApiRequest2
import app.util.Either
import app.util.Response2
import com.google.gson.JsonObject
import exception.SendbirdException
import payload.UserUpdateWithFile
import payload.UserUpdateWithUrl
import pushnotifications.PushPreferenceRequest
import pushnotifications.PushRegisterRequest
import pushnotifications.PushUnregisterAllRequest
import pushnotifications.PushUnregisterRequest
import app.url.Command
import app.util.getJsonObjectOrNull
import app.util.getStringOrNull
import app.util.parseJsonObjectOrNull
import events.LogoutCommand
import events.StartCommand
import socket.command.ReceiveUnreadCountCommand
import socket.command.UserEventCommand

/**
 * The session's user side: keeps the logged-in user for the local cache (a started session stores
 * it, a logout drops it) and hands user events and unread counts to the registered stats handlers.
 * It also makes the current user's own requests (push tokens, push preference, profile, blocking)
 * through the connection's request queue.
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
            is LogoutCommand -> preferences.edit().remove(KEY_USER).apply()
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

    private val tokenCache by lazy { DeviceTokenCache(appContext) }

    private val userId: String? get() = config.session?.userId

    /** Registers a push token; PENDING, with nothing sent, while no user is connected. */
    fun registerPushToken(
        type: PushProvider,
        token: String,
        unique: Boolean,
        alwaysPush: Boolean,
        isUserScoped: Boolean,
        handler: (PushTokenRegistrationStatus, SendbirdException?) -> Unit
    ) {
        val userId = userId ?: return handler(PushTokenRegistrationStatus.PENDING, null)
        val deviceInfo = PushDeviceInfo(Build.MANUFACTURER ?: "", config.osVersion)
        send(PushRegisterRequest(type, token, unique, alwaysPush, deviceInfo, isUserScoped, userId)) { e ->
            if (e == null) {
                if (unique) tokenCache.removeTokens(type, tokenCache.getTokens(type))
                tokenCache.addTokens(type, listOf(token))
                handler(PushTokenRegistrationStatus.SUCCESS, null)
            } else {
                handler(PushTokenRegistrationStatus.ERROR, e)
            }
        }
    }

    fun unregisterPushToken(type: PushProvider, token: String, handler: (SendbirdException?) -> Unit) {
        send(PushUnregisterRequest(type.value, token, userId)) { e ->
            if (e == null) tokenCache.removeTokens(type, listOf(token))
            handler(e)
        }
    }

    fun unregisterAllPushTokens(handler: (SendbirdException?) -> Unit) {
        send(PushUnregisterAllRequest(userId)) { e ->
            if (e == null) tokenCache.removeAllTokens()
            handler(e)
        }
    }

    fun setPushTriggerOption(pushTriggerOption: String, handler: (SendbirdException?) -> Unit) {
        send(PushPreferenceRequest(pushTriggerOption, userId), handler)
    }

    /** Sends the profile update, with an image URL (Left) or an image file (Right). */
    fun updateSelfInfo(payload: Either<UserUpdateWithUrl, UserUpdateWithFile>, handler: (SendbirdException?) -> Unit) {
        val request: ApiRequest2 = when (payload) {
            is Either.Left -> payload.value
            is Either.Right -> payload.value
        }
        send(request, handler)
    }

    /** Blocks a user: the blocked user (Left) or the error (Right). */
    fun blockUser(userIdToBlock: String, handler: (Either<AuthUser, SendbirdException>) -> Unit) {
        config.requestQueue.send(BlockUserRequest(userIdToBlock, userId), null) { result ->
            when (result) {
                is Response2.Success -> handler(Either.Left(AuthUser(config, result.value)))
                is Response2.Failure -> handler(Either.Right(result.e))
            }
        }
    }

    private fun send(request: ApiRequest2, handler: (SendbirdException?) -> Unit) {
        config.requestQueue.send(request, null) { result: Response2<JsonObject> -> handler(result.getExceptionOrNull()) }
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
