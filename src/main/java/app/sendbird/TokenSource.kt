/*
 * A token holder that exposes a nullable token and an expiry time, plus clear().
 */
package app.sendbird

interface TokenSource {
    val token: String?
    val expiresAt: Long?
    fun clear()
}
