package errors

/**
 * A request failed on the way to the server. BasePreguntadosApplication registers it in the ErrorMapper with the
 * connection_problem message.
 */
class ConnectionProblemError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
