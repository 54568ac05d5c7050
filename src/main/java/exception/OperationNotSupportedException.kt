package exception

/**
 * The exception that requested operation is not supported.
 */
class OperationNotSupportedException(
    additionalMessage: String,
    cause: Throwable? = null
) : SendbirdException(
    "Operation not supported. $additionalMessage",
    cause,
    800111)
