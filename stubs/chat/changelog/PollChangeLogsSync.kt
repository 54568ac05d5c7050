// A stand-in for a missing piece of the chat SDK copy, written from its callers: pages through a channel's poll changelogs from a token (or a time).
package chat.changelog

import app.channel.broadcast.ChannelCacheManager
import app.message.request.PollsRequest
import app.poll.events.Poll
import app.sendbird.TokenSource
import app.sendbird.toTokenOrExpiry
import app.util.Either
import app.util.Response2
import app.util.getBooleanOr
import app.util.getJsonArrayOrNull
import app.util.getJsonObjectListOr
import app.util.getLongOrNull
import app.util.getStringOr
import channel.BaseChannel
import context.SessionContext

class PollChangeLogsSync(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    private val channel: BaseChannel,
    private val token: TokenSource,
) : SyncTask<PollChangeLogsResult>(context, channelManager) {
    override fun getTag(): String = PollChangeLogsSync::class.simpleName.orEmpty()

    override fun run(listener: ResultListener<PollChangeLogsResult>?) {
        changeState(SyncState.RUNNING)
        val start = token.toTokenOrExpiry()
        if (start == null) {
            changeState(SyncState.DONE)
            return
        }
        var tokenOrTimestamp: Either<String, Long> = start
        var hasMore = true
        try {
            while (hasMore && canRun()) {
                when (val response = sendRequest(PollsRequest(channel.isOpenChannel, channel.url, tokenOrTimestamp))) {
                    is Response2.Success -> {
                        val json = response.value
                        val polls = json.getJsonObjectListOr("updated", emptyList()).map { Poll.fromJson(context, channelManager.pollManager, it) }
                        val deleted = json.getJsonArrayOrNull("deleted")?.mapNotNull {
                            if (it.isJsonPrimitive) it.asLong else if (it.isJsonObject) it.asJsonObject.getLongOrNull("id") else null
                        } ?: emptyList()
                        val next = json.getStringOr("next", "")
                        hasMore = json.getBooleanOr("has_more", false) && next.isNotEmpty()
                        tokenOrTimestamp = Either.Left(next)
                        listener?.onNext(PollChangeLogsResult(polls, deleted, hasMore, next))
                    }
                    is Response2.Failure -> throw response.exception
                }
            }
        } finally {
            changeState(if (hasMore) SyncState.DISPOSED else SyncState.DONE)
        }
    }
}
