package app.stats

/**
 * LocalCacheEvent is designed to standardize local cache related actions.
 */
internal enum class LocalCacheEvent {
    /**
     * Used to report action where a request for a message, etc. is invoked but
     * the object isn't available in local cache.
     */
    CACHE_MISS,
    /**
     * Used to report action where a request for a message, etc. is invoked and
     * the object was found in local cache.
     */
    CACHE_HIT,
    /**
     * Used to report action where an object was updated or inserted into
     * local cache.
     */
    CACHE_FETCH,
    /**
     * Names are sent lowercased, so renaming a constant changes the serialized event value.
     */
    ;
}
