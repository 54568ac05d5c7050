/*
 * Reports a successful refresh and whether it was the first one. Equality compares that flag, and
 * the hash is 1 for true and 0 for false.
 */
package app.session2

internal class SessionRefreshed(val isFirstRefresh: Boolean) : SessionRefreshResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRefreshed) return false

        if (isFirstRefresh != other.isFirstRefresh) return false

        return true
    }

    override fun hashCode(): Int {
        return if (isFirstRefresh) 1 else 0
    }

    override fun toString(): String {
        return "SessionRefreshed(firstRefresh=$isFirstRefresh)"
    }
}
