package app.cache

/**
 * Read through LocalCacheConfig.clearOrder. normalize() turns CUSTOM without a comparator into
 * MESSAGE_COLLECTION_ACCESSED_AT.
 */
enum class ClearOrder {
    /**
     * This option will sort the channels in an user defined order.
     *
     * To use this option, provide the user defined order in [LocalCacheConfig.customClearOrderComparator].
     *
     * @see LocalCacheConfig.customClearOrderComparator
     */
    CUSTOM,
    /**
     * This option will sort the channels by the message collection accessed at.
     */
    MESSAGE_COLLECTION_ACCESSED_AT,
}
