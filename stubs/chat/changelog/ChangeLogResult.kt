// A stand-in for a missing piece of the chat SDK copy, written from its callers: one page of the current user's group channel changelogs: the changed channels, the deleted channel URLs and the token of the next page.
package chat.changelog

import channel.GroupChannel

class ChangeLogResult(
    val channels: List<GroupChannel>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?,
) {
    fun getUpdatedUrls(): List<String> = channels.map { it.url }

    override fun toString(): String = "ChangeLogResult(updated=${getUpdatedUrls()}, deleted=$deletedChannelUrls, hasMore=$hasMore, token=$token)"
}
