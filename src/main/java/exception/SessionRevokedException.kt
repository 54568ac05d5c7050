/*
 * Revoked-session error: prefixes the message and sets code 400310.
 */
package exception

class SessionRevokedException (
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Session had been revoked. $additionalMessage",
    cause,
    400310
)
