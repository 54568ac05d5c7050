/*
 * Malformed-data error: prefixes the message and sets code 800130.
 */
package exception

class MalformedDataException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Malformed data. $additionalMessage",
    cause,
    800130
)
