// A stand-in for a missing piece of the chat SDK copy, written from its callers: pages through the current user's group channel changelogs from a token (or a time) and puts the changed channels into the cache.
package chat.changelog

import api.request.HttpClientType
import app.channel.broadcast.ChannelCacheManager
import app.message.request.ChangeLogsRequest
import app.query2.GroupChannelChangeLogsParams
import app.sendbird.TokenSource
import app.sendbird.toTokenOrExpiry
import app.util.Either
import app.util.Response2
import app.util.getBooleanOr
import app.util.getJsonObjectListOr
import app.util.getJsonArrayOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject
import app.util.getStringOr
import channel.GroupChannel
import channel.RoomType
import context.SessionContext
import exception.SdkException

class ChangeLogTask(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    private val params: GroupChannelChangeLogsParams,
    private val token: TokenSource,
    private val retry: Boolean,
) : SyncTask<ChangeLogResult>(context, channelManager) {
    /** An explicit request (the app asked for it) rather than a background sync. */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun getTag(): String = ChangeLogTask::class.simpleName.orEmpty()

    override fun run(listener: ResultListener<ChangeLogResult>?) {
        changeState(SyncState.RUNNING)
        val start = token.toTokenOrExpiry()
        if (start == null) {
            changeState(SyncState.DONE)
            return
        }
        var tokenOrTimestamp: Either<String, Long> = start
        var hasMore = true
        var retried = false
        try {
            while (hasMore && canRun()) {
                val request = ChangeLogsRequest(tokenOrTimestamp, params, context.currentUser?.userId,
                    if (enabled) HttpClientType.DEFAULT else HttpClientType.BACK_SYNC).also { it.isExplicitRequest = enabled }
                when (val response = sendRequest(request)) {
                    is Response2.Success -> {
                        val json = response.value
                        val channels = channelManager.cacheManager
                            .createOrUpdateChannels(RoomType.GROUP, json.getJsonObjectListOr("updated", emptyList()))
                            .filterIsInstance<GroupChannel>()
                        val next = json.getStringOr("next", "")
                        hasMore = json.getBooleanOr("has_more", false) && next.isNotEmpty()
                        tokenOrTimestamp = Either.Left(next)
                        listener?.onNext(ChangeLogResult(channels, deletedUrls(json), hasMore, next))
                    }
                    is Response2.Failure -> {
                        val e = response.exception
                        // An expired token: start again from the token source's time, once when retrying is allowed.
                        if (retry && !retried && e is SdkException && e.code == 400111) {
                            retried = true
                            token.clear()
                            tokenOrTimestamp = token.toTokenOrExpiry() ?: throw e
                            continue
                        }
                        throw e
                    }
                }
            }
        } finally {
            changeState(if (hasMore) SyncState.DISPOSED else SyncState.DONE)
        }
    }

    /** "deleted" lists the channel URLs, as strings or as objects with "channel_url". */
    private fun deletedUrls(json: JsonObject): List<String> = json.getJsonArrayOrNull("deleted")?.mapNotNull {
        when {
            it.isJsonPrimitive -> it.asString
            it.isJsonObject -> it.asJsonObject.getStringOrNull("channel_url")
            else -> null
        }
    } ?: emptyList()
}
