/*
 * Returns a normalized copy of a cache configuration, clamping the size limit and replacing an
 * unusable custom clear order.
 */
package app.cache

import app.log.Logger

internal fun LocalCacheConfig.normalize(): LocalCacheConfig {

    // The max size is never below 64
    val maxSize = maxOf(maxSize, 64L)

    // CUSTOM without a comparator cannot sort channels, so a warning is logged and the default
    // order is used instead.
    return if (clearOrder == ClearOrder.CUSTOM && customClearOrderComparator == null) {
        Logger.w("LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder.")

        // maxSize is the clamped local: a configured 10 becomes 64, while 256 stays 256.
        copy(
            sqlCipherConfig = sqlCipherConfig,
            maxSize = maxSize,
            clearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
            customClearOrderComparator = null,
            enableAutoResend = enableAutoResend
        )
    } else {
        copy(
            sqlCipherConfig = sqlCipherConfig,
            maxSize = maxSize,
            clearOrder = clearOrder,
            customClearOrderComparator = customClearOrderComparator,
            enableAutoResend = enableAutoResend
        )
    }
}
