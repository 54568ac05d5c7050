/*
 * Unreachable-server error: prefixes the message and sets code 800120.
 */
package exception

class ServerUnreachableException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Server is unreachable. $additionalMessage",
    cause,
    800120
)
