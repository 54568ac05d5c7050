/*
 * Missing-ack error for a command: prefixes the message, sets code 800180.
 */
package exception

class NoAckException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Command received no ack. $additionalMessage",
    cause,
    800180
)
