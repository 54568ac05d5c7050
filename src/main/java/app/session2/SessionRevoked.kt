/*
 * Refresh result for a session that cannot be renewed, carrying the cause; equality and hash
 * depend only on that error.
 */
package app.session2

import exception.ChatException

class SessionRevoked(val error : ChatException) : SessionRefreshResult()
{
    override fun toString() = "SessionRevoked(error=$error)"
    override fun hashCode() = error.hashCode()
    override fun equals(other : Any?) : Boolean
    {
        if (this === other) return true

        if (other !is SessionRevoked) return false

        if (error != other.error) return false

        return true
    }
}
