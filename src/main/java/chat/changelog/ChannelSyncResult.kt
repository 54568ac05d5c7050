/*
 * One page's outcome: the item list, the next token, and whether more pages remain.
 */
package chat.changelog

data class ChannelSyncResult(
    val urlList: List<String>,
    val token: String,
    val hasNext: Boolean
)
