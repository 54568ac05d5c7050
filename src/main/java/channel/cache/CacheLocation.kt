package channel.cache

/**
 * Where a cache entry resides.
 */
enum class CacheLocation { NONE, DB_ONLY, MEMORY_ONLY, DB_AND_MEMORY }
