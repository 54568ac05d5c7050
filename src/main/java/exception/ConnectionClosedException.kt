package exception

/**
 * Exception that indicates that the connection has been closed.
 */
class ConnectionClosedException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Connection closed. $additionalMessage",
    cause,
    800200
)
