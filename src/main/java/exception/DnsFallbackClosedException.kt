/*
 * Closed-after-DNS-fallback error: prefixes the message and sets code 800201.
 */
package exception

class DnsFallbackClosedException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Connection closed after dns fallback. $additionalMessage",
    cause,
    800201
)
