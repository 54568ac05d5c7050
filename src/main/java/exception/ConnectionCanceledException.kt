/*
 * Canceled-connection error: prefixes the message and sets code 800102.
 */
package exception

class ConnectionCanceledException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Connection has been canceled. $additionalMessage",
    cause,
    800102
)
