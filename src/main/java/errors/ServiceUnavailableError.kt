package errors

/**
 * The service could not answer a request. BasePreguntadosApplication registers it in the ErrorMapper with the
 * service_unavailable message.
 */
class ServiceUnavailableError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
