/*
 * Keeps a concurrent in-process map from message-derived keys to cache entries and returns an
 * entry's data for a given message.
 */
package app.store

import cache.CacheEntry
import chat.message.BaseMessage
import java.util.concurrent.ConcurrentHashMap
import model.CachedResult

object MessageCache {
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    /**
     * The lock orders only synchronized calls; lookups go straight to the concurrent map.
     */
    @JvmStatic
    @Synchronized
    fun clearCache() {
        cache.clear()
    }

    /**
     * Joins prefix and suffix with an underscore, so messages with equal parts share one entry.
     */
    private fun buildKey(message: BaseMessage): String {
        return "${message.keyPrefix()}_${message.keySuffix()}"
    }

    @JvmStatic
    fun findByMessage(message: BaseMessage): CachedResult? {
        val cacheData = cache[buildKey(message)]
        cacheData?.let {
            return it.data()
        }
        return null
    }
}
