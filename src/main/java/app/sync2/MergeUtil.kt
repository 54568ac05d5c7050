/*
 * Merges other into bookShelf and returns bookShelf; when bookShelf is null, returns other as is.
 */
@file:JvmName("MergeUtil")

package app.sync2

internal fun mergeChunks(bookShelf: MessageChunk?, other: MessageChunk?): MessageChunk? {
    return bookShelf?.also { it.merge(other) } ?: other
}
