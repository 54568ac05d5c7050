package tracking.identity

import tracking.logging.Logger

/**
 * Adapts a Logger2 into the Logger type from tracking.logging.
 */
internal interface IdentityFactory {
    /**
     * Convert a [Logger2] object to a [Logger] object
     */
    fun convert(logger2: Logger2): Logger
}
