package app.util

/** Copies and conditional puts that the library's stores and queries use. */
object CollectionUtils {
    /** A copy of [collection] taken while holding its lock, so it can be walked while others add. */
    fun <T> copyOf(collection: Collection<T>): List<T> = synchronized(collection) { collection.toList() }

    /** The same copy, under the name the notification stats use. */
    fun <T> snapshot(collection: Collection<T>): List<T> = copyOf(collection)

    /** Puts [value] under [key] unless it is null. */
    fun <K, V> putIfNotNull(map: MutableMap<K, V>, key: K, value: V?) {
        if (value != null) map[key] = value
    }

    /** Puts [value] under [key] when [predicate] holds. */
    fun <K, V> putIf(map: MutableMap<K, V>, key: K, value: V, predicate: () -> Boolean) {
        if (predicate()) map[key] = value
    }
}
