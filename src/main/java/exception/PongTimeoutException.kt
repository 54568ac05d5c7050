/*
 * Pong-timeout error: the cause has no default and is always passed; code 800120.
 */
package exception

class PongTimeoutException(
    additionalMessage: String,
    cause: Throwable?
) : SendbirdException(
    "Pong timed out. $additionalMessage",
    cause,
    800120
)
