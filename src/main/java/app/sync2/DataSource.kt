/*
 * Labels data as remote, which is always ready, or as cached, which is ready only when fromChunk
 * is true.
 */
package app.sync2

sealed class DataSource {
    fun isReady() = when (this) {
        is Remote -> true
        is Cache -> fromChunk
    }

    object Remote : DataSource()

    data class Cache(val fromChunk: Boolean) : DataSource()

}
