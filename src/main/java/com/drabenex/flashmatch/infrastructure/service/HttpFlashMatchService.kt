/*
 * Calls the remote flash-match endpoints on the given dispatcher, IO by default. Each call turns
 * any failure other than coroutine cancellation into a fallback: a null game id, a silently
 * ignored dismissal, or a default config. getConfig also stores the config it returns in the
 * repository, and records analytics when the server supplies one.
 */
package com.drabenex.flashmatch.infrastructure.service

import com.drabenex.flashmatch.domain.UserIdProvider
import com.drabenex.flashmatch.domain.analytics.FlashMatchAnalytics
import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.flashmatch.domain.service.FlashMatchService
import com.drabenex.flashmatch.infrastructure.client.CreateGameRepresentation
import com.drabenex.flashmatch.infrastructure.client.RetrofitFlashMatchClient
import com.drabenex.preguntados.time.Time
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class HttpFlashMatchService(
    private val userIdProvider: UserIdProvider,
    private val client: RetrofitFlashMatchClient,
    private val repository: FlashMatchRepository,
    private val analyticsTracker: FlashMatchAnalytics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlashMatchService {

    /**
     * Yields null when the response has no body or the request throws.
     */
    override suspend fun createGame(botId: String, language: String): String? = try {
        withContext(dispatcher) {
            val request = CreateGameRepresentation(botId, language)
            val result = client.postCreateGame(userId = userIdProvider(), representation = request)

            result.body()?.gameId
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Throwable) {
        null
    }

    override suspend fun dismissGame() = try {
        withContext(dispatcher) {
            val result = client.postDismissGame(userId = userIdProvider())

            // The dismissal is tracked whenever a response arrives, even an unsuccessful one,
            // which also tracks an error; a thrown exception skips both events.
            analyticsTracker.trackDismissCard()
            if (!result.isSuccessful) {
                analyticsTracker.trackErrorDismissCard()
            }
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Throwable) {
        // Failures are ignored
    }

    override suspend fun getConfig(): FlashMatchConfig {
        // Starting from the default means a null body, or one that converts to null, still returns
        // a config expiring 300 seconds from now.
        var result: FlashMatchConfig = DEFAULT_CONFIG
        try {
            withContext(dispatcher) {
                val response = client.getConfiguration(userId = userIdProvider())
                response.body()?.toConfiguration()?.let { configuration ->
                    result = configuration
                    analyticsTracker.trackShowCard()
                }
                // Saves the chosen config, whether it came from the server or is the default.
                repository.save(result)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Throwable) {
            // DEFAULT_CONFIG is read again here, so the stored instance is built separately from
            // the returned result and its date is computed at a slightly later moment.
            repository.save(DEFAULT_CONFIG)
        }
        return result
    }

    private companion object {
        /**
         * A getter rather than a stored value, so each read builds a new config dated from the
         * current time.
         */
        val DEFAULT_CONFIG
            get() = FlashMatchConfig(null, false, Time.now().plusSeconds(DEFAULT_CAPPING_IN_SECONDS).toDate())

        @Deprecated("Implement correct TTL")
        const val DEFAULT_CAPPING_IN_SECONDS = 300
    }
}
