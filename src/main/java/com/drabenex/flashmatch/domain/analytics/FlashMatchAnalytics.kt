/*
 * Declares suspend hooks for tracking analytics on game creation and on the card's show and
 * dismiss outcomes.
 */
package com.drabenex.flashmatch.domain.analytics

interface FlashMatchAnalytics {

    suspend fun trackErrorCreatingGame()
    suspend fun trackGameCreated(gameId: String)
    suspend fun trackErrorDismissCard()
    suspend fun trackDismissCard()
    suspend fun trackShowCard()
}
