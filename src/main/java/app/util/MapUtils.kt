package app.util

/** Puts the value under the key only when it is not null. */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/** Puts the value under the key; a later value for the same key replaces the earlier one. */
fun <K, V> MutableMap<K, V>.putResolved(key: K, value: V) {
    put(key, value)
}

/** Puts the value under the key only when the predicate holds. */
fun <K, V> MutableMap<K, V>.putIfCondition(key: K, value: V, predicate: () -> Boolean) {
    if (predicate()) put(key, value)
}
