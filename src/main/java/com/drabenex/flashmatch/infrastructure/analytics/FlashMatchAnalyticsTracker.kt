/*
 * Sends flash match analytics events through TrackEvent, switching each call onto the given
 * dispatcher (IO by default) so tracking runs off the caller's context. Show and dismiss events
 * carry only a label. Game creation sends a fixed property map plus the game id, the current
 * language and the active-games count. Both error events share one label and differ only by code
 * and description.
 */
package com.drabenex.flashmatch.infrastructure.analytics

import com.drabenex.flashmatch.domain.analytics.FlashMatchAnalytics
import com.drabenex.flashmatch.domain.language.LanguageProvider
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlashMatchAnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val languageProvider: LanguageProvider,
    private val activeGamesAmount: Int,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlashMatchAnalytics {

    override suspend fun trackShowCard() = withContext(dispatcher) {
        trackEvent(SHOW_LABEL)
    }

    override suspend fun trackDismissCard() = withContext(dispatcher) {
        trackEvent(DISMISS_LABEL)
    }

    override suspend fun trackGameCreated(gameId: String) = withContext(dispatcher) {
        // The language is read when the event is sent, not when the tracker is built.
        trackEvent(
            "Gameplay - Create game", mapOf(
                "game_id" to gameId,
                "game_language" to languageProvider().value,
                "games_active" to "$activeGamesAmount",
                "is_classic" to "true",
                "is_online" to "false",
                "opponent" to "random",
                "original_referral" to "flash_match",
                "original_opponent_type" to "random",
                "position" to "none",
                "referal" to "flash_match",
                "source" to "flash_match"
            )
        )
    }

    override suspend fun trackErrorCreatingGame() = withContext(dispatcher) {
        trackEvent(
            ERROR_LABEL, mapOf(
                ERROR_KEY to "6001",
                ERROR_DESCRIPTION_KEY to "Failed to create the game"
            )
        )
    }

    override suspend fun trackErrorDismissCard() = withContext(dispatcher) {
        trackEvent(
            ERROR_LABEL, mapOf(
                ERROR_KEY to "6003",
                ERROR_DESCRIPTION_KEY to "Failed to dismiss the game"
            )
        )
    }

    private companion object {
        const val SHOW_LABEL = "flash_match_show"
        const val DISMISS_LABEL = "flash_match_card_close"
        /**
         * Shared by both error events, so dashboards must split them by the code value.
         */
        const val ERROR_LABEL = "flash_match_error"
        const val ERROR_KEY = "code"
        const val ERROR_DESCRIPTION_KEY = "description"
    }
}
