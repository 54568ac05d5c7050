package exception

/**
 * The exception that invalid argument passed.
 */
class InvalidArgumentsException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Invalid arguments. $additionalMessage",
    cause,
    800110
)
