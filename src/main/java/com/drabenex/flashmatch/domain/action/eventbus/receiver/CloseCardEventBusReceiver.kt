/*
 * Listens on the event bus for close events and, for each one, launches two independent
 * coroutines: one disables the stored opponent, the other tells the service the game was
 * dismissed. Nothing is received until invoke is called; clear disposes the subscription.
 */
package com.drabenex.flashmatch.domain.action.eventbus.receiver

import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.flashmatch.domain.service.FlashMatchService
import com.drabenex.preguntados.eventbus.core.EventBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloseCardEventBusReceiver(
    private val eventBus: EventBus,
    private val repository: FlashMatchRepository,
    private val service: FlashMatchService,
    private val compositeDisposable: CompositeDisposable,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    operator fun invoke() {
        eventBus.observe()
            .filter(CloseEventFilter)
            .subscribe {
                disableOpponent()
                notifyBackend()
            }.addTo(compositeDisposable)
    }

    fun notifyBackend() {
        // Each call builds a new scope, and the two launches run concurrently with no ordering
        // between them.
        CoroutineScope(dispatcher).launch { service.dismissGame() }
    }

    fun disableOpponent() {
        CoroutineScope(dispatcher).launch { repository.disableOpponent() }
    }

    fun clear() {
        // After this, any subscription a later invoke adds to the same composite is disposed as
        // soon as it is added.
        compositeDisposable.dispose()
    }

    companion object {
        const val FLASH_MATCH_CLOSE = "flash_match_close"
    }

}
