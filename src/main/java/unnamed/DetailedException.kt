package unnamed

/**
 * An error that carries its own details (a code-like text) and an extra payload; errorDetails reports
 * these three fields as they are.
 */
class DetailedException(
  val details: String,
  override val message: String? = null,
  val extra: Any? = null
) : Throwable()
