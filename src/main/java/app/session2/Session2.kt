/*
 * Holds one user's session key and the service categories it covers, loaded from and saved to
 * SessionKeyPrefs. The create factory reads any stored key for the user. trySetSessionKey later
 * replaces that key only when the new key's highest service weight is not lower than the current
 * one, and it persists each key it accepts. The derived properties read the current key info, so
 * their values change after each accepted update.
 */
package app.session2

import app.channel2.ChannelCategory
import app.log.Logger2

internal data class Session2(
    val userId: String,
    private var sessionKeyInfo: SessionKeyInfo?,
    val sessionKeyPrefs: SessionKeyPrefs,
) {

    /**
     * Returns a list of the services that this storage can access. It's the same as [sessionKeyInfo.services].
     */
    val services: List<ChannelCategory>
        get() = sessionKeyInfo?.services ?: emptyList()

    /**
     * Returns a session key. It's the same as [sessionKeyInfo.sessionKey].
     */
    val sessionKey: String?
        get() = sessionKeyInfo?.sessionKey

    /**
     * Returns true if the first service of this storage is [ChannelCategory.Feed].
     */
    val isFeedFirst: Boolean get() = sessionKeyInfo?.services?.firstOrNull() == ChannelCategory.Feed

    /**
     * Synchronized so the priority check and the replacement happen as one step for each Session2
     * instance.
     */
    @Synchronized
    fun trySetSessionKey(sessionKeyInfo: SessionKeyInfo): Boolean {
        Logger2.debug(">> Session::setSessionKey(), current service=${this.sessionKeyInfo?.services}, new service=${sessionKeyInfo.services}")

        // Priority is the largest weight among the services. An empty list or a missing key gives
        // null, and a null on either side skips the comparison, so the new key is accepted.
        // Example: current weights [1, 3] against new [2] gives 3 > 2, which is rejected. Equal
        // maxima are accepted.
        val currentPriority = this.sessionKeyInfo?.services?.maxOfOrNull { it.weight }
        val newPriority = sessionKeyInfo.services.maxOfOrNull { it.weight }

        if (currentPriority != null && newPriority != null && currentPriority > newPriority) {
            Logger2.debug("Current service priority is higher than new one. Skip setting session key.")
            return false
        }

        // Memory is updated before persisting. saveSession catches and logs its own exceptions, so
        // a failed save still keeps the new key in memory and returns true.
        this.sessionKeyInfo = sessionKeyInfo
        sessionKeyPrefs.saveSession(userId, sessionKeyInfo)

        return true
    }

    override fun toString(): String {
        return "Session(userId=$userId, sessionKeyInfo=$sessionKeyInfo, sessionKeyPrefs=$sessionKeyPrefs)"
    }

    companion object SessionFactory {
        fun create(userId: String, sessionKeyPrefs: SessionKeyPrefs): Session2 {

            // Null when nothing is stored, when the stored seed belongs to another user (storage
            // is then cleared), or when decryption fails. The session then starts with no key.
            val sessionKeyJson = sessionKeyPrefs.loadSession(userId)

            return Session2(
                userId,
                sessionKeyJson?.let { sj ->
                    SessionKeyInfo(
                        sessionKey = sj.sessionKey,
                        services = sj.services
                    )
                },
                sessionKeyPrefs
            )
        }
    }

}
