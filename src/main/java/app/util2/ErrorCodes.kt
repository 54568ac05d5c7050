package app.util2

/**
 * Groups of server error codes.
 */
internal object ErrorCodes {
    const val CONNECTION_REFUSED = 400301
    const val CHAT_UNAVAILABLE = 400302
    const val SESSION_EXPIRED = 400309
    const val API_UNAVAILABLE = 400310
    const val AUTH_NOT_VALID = 400300

    @JvmStatic
    val errorCodes = setOf(
        800101,
        800200,
        800210
    )

    @JvmStatic
    fun isFatal(code: Int): Boolean {
        return code == API_UNAVAILABLE || code == CONNECTION_REFUSED || code == AUTH_NOT_VALID
    }

    @JvmStatic
    fun isAuthFailure(code: Int): Boolean {
        return code == CHAT_UNAVAILABLE || code == SESSION_EXPIRED
    }

    @JvmStatic
    fun isRecoverable(code: Int): Boolean {
        // Accepts exactly the five named constants: everything isFatal or isAuthFailure matches.
        return isFatal(code) || isAuthFailure(code)
    }

    @JvmStatic
    fun isRetryable(code: Int): Boolean {
        // CHAT_UNAVAILABLE is the only isAuthFailure code that also counts here; SESSION_EXPIRED
        // does not.
        return isFatal(code) || code == CHAT_UNAVAILABLE
    }
}
