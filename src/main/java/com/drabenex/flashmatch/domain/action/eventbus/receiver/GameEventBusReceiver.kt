/*
 * Listens on the event bus for new-game events and, for each one, creates a game on the injected
 * dispatcher, then either reports the failure or tracks the game and opens it by deep link. Call
 * invoke before events are expected, and call clearSubscription to dispose of every subscription
 * held in the shared disposeBag.
 */
package com.drabenex.flashmatch.domain.action.eventbus.receiver

import com.drabenex.flashmatch.domain.action.CreateGame
import com.drabenex.flashmatch.domain.action.eventbus.notifier.ErrorEventBusNotifier
import com.drabenex.flashmatch.domain.analytics.FlashMatchAnalytics
import com.drabenex.flashmatch.domain.presentation.NavigationClient
import com.drabenex.preguntados.eventbus.core.EventBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameEventBusReceiver(
    private val eventBus: EventBus,
    private val createGame: CreateGame,
    private val deepLinkNavigationClient: NavigationClient,
    private val errorEventBusNotifier: ErrorEventBusNotifier,
    private val analyticsTracker: FlashMatchAnalytics,
    private val disposeBag: CompositeDisposable,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {
        /**
         * This is the event type that starts game creation; events of any other type are dropped.
         */
        const val FLASH_MATCH_NEW_GAME = "flash_match_new_game"
    }

    /**
     * Each call adds another subscription, so calling it twice makes one event start two
     * creations.
     */
    operator fun invoke() {
        disposeBag.add(
            eventBus
                .observe()
                .filter { it.type == FLASH_MATCH_NEW_GAME }
                .subscribe {
                    createAndNavigateToGame()
                }
        )
    }

    private fun createAndNavigateToGame() {
        // A new scope is made for each event and is not tied to clearSubscription, so a creation
        // that has already started keeps running after the subscription is cleared.
        CoroutineScope(dispatcher).launch {
            val gameId = createGame.invoke()
            // A null id means creation failed, so the game is neither tracked as created nor
            // opened.
            if (gameId == null) {
                errorCreatingGame()
            } else {
                analyticsTracker.trackGameCreated(gameId)
                navigateToGame(gameId)
            }
        }
    }

    private suspend fun errorCreatingGame() = withContext(dispatcher) {
        analyticsTracker.trackErrorCreatingGame()
        errorEventBusNotifier.invoke()
    }

    private suspend fun navigateToGame(gameId: String?) = withContext(dispatcher) {
        // The id is placed in the query string unchanged; for example, abc gives gameId=abc.
        deepLinkNavigationClient.navigate("preguntados://home/dashboard/open_game?gameId=${gameId}")
    }

    fun clearSubscription() {
        disposeBag.clear()
    }
}
