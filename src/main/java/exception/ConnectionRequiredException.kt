package exception

/**
 * Exception that indicates that a connection must be made first.
 */
internal class ConnectionRequiredException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Connection must be made. $additionalMessage",
    cause,
    800101
)
