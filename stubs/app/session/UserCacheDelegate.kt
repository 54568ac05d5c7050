// A stand-in for a missing piece of the chat SDK copy (app.session.UserCacheDelegate), written from its callers
// (ConnectionStateManager, ChatConnectionManager, ClientFactories): the logged-in user that the local cache keeps
// between connections, over the connection's settings and the session controller's stored user; a login's user is the
// connection's current user.
package app.session

import app.connection.ConnectionConfig
import app.connection.LoginInfo
import app.session2.SessionKeyInfo
import app.session2.SessionKeyPrefs

internal class UserCacheDelegate(private val config: ConnectionConfig, private val controller: SessionController) {
    val isCacheEnabled: Boolean get() = config.useLocalCache

    var sessionKey: String?
        get() = config.sessionKey
        set(value) {
            config.sessionKey = value
        }

    @Volatile
    var user: LoginInfo? = null
        private set

    /**
     * A login's user: it becomes the connection's current user, and its session key is saved for it where the new
     * session (made once the connection is logged in) loads its key.
     */
    fun saveUser(user: LoginInfo) {
        config.session = user.settings
        user.key?.let { SessionKeyPrefs(config.appContext).saveSession(user.settings.userId, SessionKeyInfo(it, user.services)) }
        if (isCacheEnabled) this.user = user
    }

    fun isUserCached(): Boolean = isCacheEnabled && (user != null || controller.getUserFromCache() != null)
}
