/*
 * Wraps the SdkException from a failed refresh. Equality and hash depend only on that error, so
 * two results holding equal errors compare equal.
 */
package app.session2

import exception.SdkException

internal class SessionRefreshError(val error: SdkException) : SessionRefreshResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRefreshError) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "SessionRefreshError(error=$error)"
    }
}
