// A stand-in for a missing piece of the chat SDK copy, written from its callers: one page of a channel's poll changelogs: the changed polls, the deleted poll ids and the token of the next page.
package chat.changelog

import app.poll.events.Poll

data class PollChangeLogsResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
)
