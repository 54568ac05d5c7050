package tracking.identity

import com.amplitude.common.Logger
import com.amplitude.core.Amplitude

/**
 * Adapts a Logger2 into the Logger type from tracking.logging.
 */
internal interface IdentityFactory {
    /**
     * Convert a [Logger2] object to a [Logger] object
     */
    fun convert(logger2: Amplitude): Logger
}
