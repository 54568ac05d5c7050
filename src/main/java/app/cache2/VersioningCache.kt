package app.cache2

import java.util.concurrent.TimeUnit

class VersioningCache<Key, Value> {
    
    /**
     * NonEmptyDataHolder holds a loaded value; EmptyDataHolder marks a key claimed for reload at
     * updatedAt. Both carry the timestamp used for versioning.
     */
    sealed class DataHolder<out ValueType>(val updatedAt: Long) {
        class NonEmptyDataHolder<ValueType>(
            val value: ValueType,
            updatedAt: Long
        ) : DataHolder<ValueType>(updatedAt) {
            override fun toString(): String {
                return "NonEmptyDataHolder(value=$value, updatedAt=$updatedAt)"
            }
        }
    
        class EmptyDataHolder<ValueType>(
            updatedAt: Long
        ) : DataHolder<ValueType>(updatedAt)
    
        override fun toString(): String {
            return "DataHolder(updatedAt=$updatedAt)"
        }
    }
    
    /**
     * Every read and write of store holds lock.
     */
    private val store: MutableMap<Key, DataHolder<Value>> = mutableMapOf()
    
    private val lock = Any()
    
    fun getIfPresent(key: Key): Value? {
        val data = synchronized(lock) {
            store[key]
        }
        // A claimed (EmptyDataHolder) key reads as null, the same as an absent key.
        if (data is DataHolder.NonEmptyDataHolder) {
            return data.value
        }
        return null
    }
    
    fun snapshot(): Map<Key, Value> {
        val result = mutableMapOf<Key, Value>()
        synchronized(lock) {
            for ((key, data) in store) {
                when (data) {
                    is DataHolder.NonEmptyDataHolder -> {
                        result[key] = data.value
                    }
                    
                    is DataHolder.EmptyDataHolder -> Unit
                }
            }
        }
        return result
    }
    
    /**
     * Runs from executor after the TTL. It removes the entry only while it is still an unrefreshed
     * claim, so a value put in the meantime survives.
     */
    private fun removeExpired(key: Key) {
        synchronized(lock) {
            val data = store[key]
            if (data is DataHolder.EmptyDataHolder) {
                store.remove(key)
            }
        }
    }
    
    /**
     * Includes the timestamps of claimed entries. Returns 0 when the store is empty.
     */
    fun latestUpdatedAt(): Long {
        return synchronized(lock) {
            store.entries.maxOfOrNull {
                it.value.updatedAt
            } ?: 0L
        }
    }
    
    /**
     * Returns whether the stored value was changed by a newer, different value.
     */
    fun putValue(key: Key, value: Value, currentTimeInMillis: Long): Boolean {
        synchronized(lock) {
            val data = store[key]
            // For an absent key, the value is stored and counts as a change unless it is null.
            if (data == null) {
                store[key] = DataHolder.NonEmptyDataHolder(value, updatedAt = currentTimeInMillis)
                return value !== null
            } else if (data.updatedAt < currentTimeInMillis) {
                store[key] = DataHolder.NonEmptyDataHolder(value, updatedAt = currentTimeInMillis)
                
                // A claim replaced by non-null counts as a change. A stored value counts as
                // changed only if it is not equal to the new one.
                if (data is DataHolder.EmptyDataHolder && value !== null) {
                    return true
                } else if (data is DataHolder.NonEmptyDataHolder && value != data.value) {
                    return true
                }
            }
            return false
        }
    }
    
    /**
     * Returns replaced entries.
     */
    fun putAll(
        data: Map<Key, Value>,
        currentTimeInMillis: Long,
    ): Map<Key, Value> {
        val result = mutableMapOf<Key, Value>()
        val mutableData = data.toMutableMap()
        // synchronized is reentrant, so the nested getIfPresent and putValue calls take the same
        // lock. Reading and writing each key happens as one step.
        synchronized(lock) {
            for ((key, value) in mutableData) {
                val prevValue = getIfPresent(key)
                val isOverwritten = putValue(key, value, currentTimeInMillis)
                if (isOverwritten) {
                    // Keys that had no value before are not reported, even when written.
                    if (prevValue != null) {
                        result[key] = prevValue
                    }
                }
            }
        }
        return result
    }
    
    /**
     * Marks the given [key] as claimed for reload iff the value needs to be refreshed.
     *
     * @return the previous value iff the current record is found to be claimed for reload.
     */
    fun claimForLoad(key: Key, currentTimeInMillis: Long): Value? {
        val data: DataHolder<Value>?
        val isExpired: Boolean
        synchronized(lock) {
            data = store[key]
            // The claim is stamped with the current time. Another claim at the same time then sees
            // it as fresh and does not claim it again.
            isExpired = isMissingOrOlderThan(data, currentTimeInMillis)
            if (isExpired) {
                store[key] = DataHolder.EmptyDataHolder(
                    updatedAt = currentTimeInMillis
                )
                // If the claim is never refreshed, it is dropped after defaultTtlMillis.
                executor.schedule(
                    {
                        removeExpired(key)
                    },
                    defaultTtlMillis, TimeUnit.MILLISECONDS
                )
            }
        }
        if (isExpired) {
            // A claimed key that had no loaded value returns null.
            return if (data is DataHolder.NonEmptyDataHolder) {
                data.value
            } else null
        }
        return null
    }
    
    /**
     * Claims and returns the data for the specified [keys] that needs reloading.
     * It is important to reload and refresh them using [refresh].
     */
    fun getAll(keys: Collection<Key>, currentTimeInMillis: Long): Map<Key, Value> {
        val keysList = keys.toList()
        val missingValues: MutableMap<Key, Value> = mutableMapOf()
        // One lock hold for the whole batch, so all keys are claimed together. Claimed keys
        // without a previous value are absent from the result.
        synchronized(lock) {
            for (key in keysList) {
                val prev = claimForLoad(key, currentTimeInMillis)
                if (prev != null) {
                    missingValues[key] = prev
                }
            }
        }
        return missingValues
    }
    
    /**
     * Reloads the claimed keys with the given data; stale keys missing from it are claimed again.
     *
     * @see getAll
     */
    fun refresh(
        data: Map<Key, Value>,
        currentTimeInMillis: Long
    ) {
        val entries = data.toMutableMap()
        
        /**
         * We use the same lock to ensure that two or more partial refresh invocations don't collide with each other.
         */
        synchronized(lock) {
            /**
             * Loop through the existing keys that are older than [currentTimeInMillis].
             * - Remove them, if present in the new data.
             * - Otherwise force mark them with the latest timestamp, so that other threads don't refresh them.
             */
            for ((key, resource) in store.entries.toList()) {
                // Entries stamped at or after currentTimeInMillis are left as they are.
                if (resource.updatedAt < currentTimeInMillis) {
                    if (!data.containsKey(key)) {
                        /**
                         * Force mark the keys missing in the fetched data,
                         * so that other threads don't try to fetch them.
                         */
                        claimForLoad(key, currentTimeInMillis)
                    } else {
                        /**
                         * Remove the values of the keys present in the new data,
                         * so that we can eventually put all of them from [entries].
                         */
                        store.remove(key)
                    }
                }
            }
            
            /**
             * Put remaining elements
             */
            for ((key, value) in entries) {
                // Keys removed above take the absent path and are always stored. Keys stamped at
                // or after currentTimeInMillis keep their entry, since putValue ignores non-newer
                // timestamps.
                putValue(key, value, currentTimeInMillis)
            }
        }
    }
    
    override fun toString(): String {
        return "VersioningCache(delegate=${snapshot()})"
    }
    
    companion object {
        /**
         * Strict comparison: an entry stamped exactly at currentTimeInMillis counts as fresh.
         */
        private fun isMissingOrOlderThan(data: DataHolder<*>?, currentTimeInMillis: Long): Boolean {
            return data == null || data.updatedAt < currentTimeInMillis
        }
    }
}
