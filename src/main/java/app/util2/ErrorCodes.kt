/*
 * Sorts numeric server error codes into overlapping groups.
 */
package app.util2

/**
 * Groups of server error codes.
 */
internal object ErrorCodes {
    const val USER_NOT_FOUND = 400301
    const val SESSION_TOKEN_EXPIRED = 400302
    const val SESSION_KEY_EXPIRED = 400309
    const val SESSION_TOKEN_REVOKED = 400310
    const val USER_DEACTIVATED = 400300

    /**
     * Holds three codes as a set; nothing in this object reads it.
     */
    @JvmStatic
    val errorCodes = setOf(
        800101,
        800200,
        800210
    )

    @JvmStatic
    fun isFatal(code: Int): Boolean {
        return code == SESSION_TOKEN_REVOKED || code == USER_NOT_FOUND || code == USER_DEACTIVATED
    }

    @JvmStatic
    fun isAuthFailure(code: Int): Boolean {
        return code == SESSION_TOKEN_EXPIRED || code == SESSION_KEY_EXPIRED
    }

    @JvmStatic
    fun isRecoverable(code: Int): Boolean {
        // True for exactly five codes: the three in isFatal and the two in isAuthFailure. For
        // example, 400309 is true here but false in isRetryable.
        return isFatal(code) || isAuthFailure(code)
    }

    @JvmStatic
    fun isRetryable(code: Int): Boolean {
        // SESSION_TOKEN_EXPIRED is the only isAuthFailure code that also counts here; SESSION_KEY_EXPIRED
        // does not.
        return isFatal(code) || code == SESSION_TOKEN_EXPIRED
    }
}
