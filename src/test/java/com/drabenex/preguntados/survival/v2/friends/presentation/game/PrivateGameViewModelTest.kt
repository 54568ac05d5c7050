/*
 * Checks that PrivateGameViewModel, whose init runs again when its screen is recreated, joins the
 * private room once, shows each game error once and leaves once when the game finishes. The
 * connection records joins and leaves, while game events and errors come from subjects the test
 * drives. The io scheduler is replaced by trampoline so Rx work runs on the test thread. The main
 * looper is idled after each step so LiveData updates are delivered.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

import android.os.Looper
import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v2.friends.core.action.player.JoinPrivateRoom
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The private game's view model, kept across the screen's recreation (a rotation), which calls init again. */
@RunWith(RobolectricTestRunner::class)
class PrivateGameViewModelTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun `a recreated screen's init joins no second time, and each error and the game's end are handled once`() {
        // Trampoline makes io work synchronous on the test thread; the After method resets it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val joins = mutableListOf<String>()
        var leaves = 0
        val connection = object : GameConnectionService {
            override fun connect() = Completable.complete()
            // also runs when connectTo is called, not on subscribe, so every call counts as a join
            // even if the result is never subscribed.
            override fun connectTo(connectionId: String) = Completable.complete().also { joins.add(connectionId) }
            override fun disconnect() = Completable.complete().also { leaves++ }
        }
        val events = PublishSubject.create<GameChangeEvent>()
        val changes = object : GameChangeEvents {
            override fun observe(): Observable<GameChangeEvent> = events
            override fun notify(event: GameChangeEvent) = events.onNext(event)
            override fun clean() {}
        }
        // The stored id the join is expected to use.
        val ids = InMemoryConnectionIdRepository().apply { put("room-1") }
        val errors = PublishSubject.create<GameErrorData>()
        val viewModel = PrivateGameViewModel(JoinPrivateRoom(connection, ids), errors, LeaveGame(connection), ObserveGameEvents(changes))
        val shown = mutableListOf<GameErrorData>()
        // observeForever needs no lifecycle owner, so every error posted to the LiveData is
        // collected.
        viewModel.gameErrors.observeForever { shown.add(it) }

        viewModel.init(null)
        shadowOf(Looper.getMainLooper()).idle()
        // A second init, as after a rotation, is expected to add no join and no second
        // subscription.
        viewModel.init(null)
        shadowOf(Looper.getMainLooper()).idle()
        errors.onNext(GameErrorData(7))
        events.onNext(GameChangeEvent.GAME_FINISHED)
        shadowOf(Looper.getMainLooper()).idle()

        // One join, one shown error and one leave: a second subscription from the second init
        // would have doubled the error and the leave.
        assertEquals(listOf("room-1"), joins)
        assertEquals(listOf(GameErrorData(7)), shown)
        assertEquals(1, leaves)
    }
}
