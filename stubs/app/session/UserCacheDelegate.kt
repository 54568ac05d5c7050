// A stand-in for a missing piece of the chat SDK copy (app.session.UserCacheDelegate), written from its callers
// (ConnectionStateManager, ChatConnectionManager, ClientFactories): the logged-in user that the local cache keeps
// between connections, over the connection's settings and the session controller's stored user.
package app.session

import app.connection.ConnectionConfig
import app.connection.LoginInfo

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

    fun saveUser(user: LoginInfo) {
        if (isCacheEnabled) this.user = user
    }

    fun isUserCached(): Boolean = isCacheEnabled && (user != null || controller.getUserFromCache() != null)
}
