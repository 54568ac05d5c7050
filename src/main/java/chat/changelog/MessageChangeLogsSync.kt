/*
 * Pages through a channel's message changelog, starting from a token or a timestamp supplied by a
 * TokenSource. run loops over fetchChangeLogs until the server reports no more pages or canRun
 * stops it, and passes each page to the listener. fetchChangeLogs writes each page's updated
 * messages to the cache, and its deletions when the channel supports message caching. Error code
 * 400111 causes the token source to be cleared and the request retried, with at most three
 * attempts. The final state is DONE only when paging ran to its end.
 */
package chat.changelog

import androidx.annotation.WorkerThread
import api.request.HttpClientType
import app.channel.broadcast.ChannelCacheManager
import app.message.request.ChannelMessagesRequest
import app.payload.MessagePayloadFilter
import app.query2.MessageChangeLogsParams
import app.sendbird.TokenSource
import app.sendbird.toTokenOrExpiry
import app.util.Either
import app.util.Response2
import channel.BaseChannel
import chat.message.ReplyType
import context.SessionContext
import exception.InvalidArgumentsException
import exception.SdkException
import app.log.Logger2

internal class MessageChangeLogsSync(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: TokenSource
): SyncTask<MessageChangeLogsResult>(context, channelManager, executor = null) {
    override fun getTag(): String = MessageChangeLogsSync::class.simpleName ?: ""

    private var retryCount = 0

    /**
     * Rejects a source that has neither a non-empty token nor a positive expiresAt; a null
     * expiresAt counts as -1, so an empty token with a null expiresAt fails with 400111.
     */
    override fun checkValid2() {
        super.checkValid2()

        Logger2.debug(">> MessageChangeLogsSync::checkValid()")

        // Either a token or a positive default timestamp is required.
        val token = tokenDataSource.token
        if (token.isNullOrEmpty() && (tokenDataSource.expiresAt ?: -1L) <= 0) {
            val message = "token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.expiresAt})."
            Logger2.debug(message)
            throw SdkException("Invalid token and ts", 400111)
        }
    }

    @WorkerThread
    @Synchronized
    override fun run(resultListener: ResultListener<MessageChangeLogsResult>?) {
        // Resets the retry count on each run, so retries from an earlier run do not carry over;
        // @Synchronized keeps two runs from sharing this counter at the same time.
        retryCount = 0

        Logger2.debug(">> MessageChangeLogsSync::run() $this")

        changeState(SyncState.RUNNING)

        var hasMore = true

        // Return if empty.
        var tokenOrTimestamp: Either<String, Long> = tokenDataSource.toTokenOrExpiry() ?: return

        try {
            while (hasMore && canRun()) {
                Logger2.debug("retryCount: $retryCount")

                val current = tokenOrTimestamp
                // Only a timestamp can be negative; a token is never checked here.
                if (current is Either.Right && current.value < 0) {
                    val message = "ts should not be a negative value."
                    Logger2.warn(message)

                    throw InvalidArgumentsException(message)
                }

                val result = try {
                    fetchChangeLogs(
                        channel,
                        tokenOrTimestamp,
                        params.messagePayloadFilter,
                        params.replyType
                    ).also {
                        // After the first page, paging always continues by token, even when it
                        // began from a timestamp.
                        tokenOrTimestamp = Either.Left(it.token)

                        // An empty token ends the loop even if the server reports hasMore, because
                        // there would be no position to send next.
                        if (it.token.isEmpty()) {
                            Logger2.debug("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            hasMore = false
                        } else {
                            hasMore = it.hasMore
                        }
                    }
                } catch (e: Exception) {
                    Logger2.debug("message changelog api error: $e")

                    // For 400111, the cleared source is read again to get a fresh starting point;
                    // if it yields nothing, the original error is rethrown.
                    if (e is SdkException && e.code == 400111) {
                        tokenDataSource.clear()
                        tokenDataSource.toTokenOrExpiry()?.let { tsOrToken ->
                            tokenOrTimestamp = tsOrToken
                        } ?: throw e

                        // The count rises before the check, so the third 400111 error in one run
                        // is thrown rather than retried.
                        if (++retryCount >= 3) {
                            Logger2.debug("exceeded max retry count.")
                            throw e
                        }
                    } else {
                        // Any other failure is wrapped in an SdkException and ends the run.
                        throw SdkException(e)
                    }
                    // A retried attempt skips onNext, so the listener only receives successful
                    // pages.
                    continue
                }

                resultListener?.onNext(result)
            }
        } finally {
            // A true hasMore here means the loop ended early, either because canRun turned false
            // or because an exception was thrown, so the state is DISPOSED rather than DONE.
            if (hasMore) {
                changeState(SyncState.DISPOSED)
            } else {
                changeState(SyncState.DONE)
            }
        }

        Logger2.debug("retryCount: $retryCount")
    }

    @WorkerThread
    private fun fetchChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType
    ): MessageChangeLogsResult {
        // Uses the BACK_SYNC HTTP client type for these background requests.
        val response = sendRequest(
            ChannelMessagesRequest(
                isOpenChannel = channel.isOpenChannel,
                channelUrl = channel.url,
                tokenOrTimestamp = tokenOrTimestamp,
                messagePayloadFilter = messagePayloadFilter,
                replyType = replyType,
                okHttpType = HttpClientType.BACK_SYNC
            )
        )

        when (response) {
            is Response2.Success -> {
                val messageChangeLogsResult = MessageChangeLogsResult.parse(
                    context = context,
                    channelManager = channelManager,
                    channel = channel,
                    jsonObject = response.value
                ).also {
                    // Updated messages are upserted for every channel, while deletions are applied
                    // only when the channel supports message caching.
                    channelManager.cacheManager.upsertMessages2(it.updatedMessages)
                }

                if (channel.isMessageCacheSupported) {
                    channelManager.cacheManager.deleteMessagesByIds(channel.url, messageChangeLogsResult.deletedMessageIds)
                }

                return messageChangeLogsResult
            }
            is Response2.Failure -> {
                // The failure's exception propagates to run, where a 400111 code leads to a retry.
                throw response.exception
            }
        }
    }

    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
