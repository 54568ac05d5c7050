/*
 * Drives the team rush waiting room. The init block starts a stopwatch and shows the local player
 * at once. It then subscribes to room status changes, the server countdown event and a five-second
 * delay, and publishes each result to LiveData fields for the view. Every subscription is added to
 * one CompositeDisposable, which is disposed in onCleared after the stopwatch is stopped. Stream
 * errors, and failures from leaving the game, are passed to NewError.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.teamrush.v1.core.action.player.LeaveGame
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveServerEvents
import com.drabenex.preguntados.teamrush.v1.core.domain.Player
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId
import com.drabenex.preguntados.teamrush.v1.core.domain.RoomStatus
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfigurationKt
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class RoomViewModel(
    private val sessionConfiguration: SessionConfiguration,
    observeRoomStatusChange: ObserveRoomStatusChange,
    observeServerEvents: ObserveServerEvents,
    private val leaveGame: LeaveGame,
    private val newError: NewError,
    private val analytics: Analytics,
    private val stopWatch: StopWatch
) : ViewModel() {
    data class PlayerViewData(
        val name: String,
        val facebookId: String?
    )

    private companion object {
        const val TIME_TO_SHOW_CLOSE_IN_SECONDS = 5L
    }

    /**
     * Receives true once the close delay completes, so the view can offer closing.
     */
    val closeIsAvailable = SingleLiveEvent<Boolean>()
    val countdown = SingleLiveEvent<Boolean>()
    /**
     * Always starts with the local player, built from the session configuration, followed by the
     * other members of that player's team.
     */
    val currentTeamPlayers = MutableLiveData<List<PlayerViewData>>()
    /**
     * May receive null when the room status has no opponent team for this player.
     */
    val opponentTeamPlayers = MutableLiveData<List<PlayerViewData>>()

    private val compositeDisposable = CompositeDisposable()

    init {
        // Timing starts at creation, so the match time sent to analytics runs from room entry
        // until a complete room arrives.
        stopWatch.startFromZero()

        // Posted before any room status arrives, so the local player shows immediately.
        currentTeamPlayers.postValue(listOf(createSelfViewData()))

        val roomStatusChange = observeRoomStatusChange()
            .onDefaultSchedulers()
            .logOnError()

        roomStatusChange.subscribeBy(
            onNext = {
                if (it.isComplete()) {
                    // Tracked for every complete status received, so several complete statuses
                    // track several times.
                    analytics.trackRoomMatch(stopWatch.currentTime().millis.toLong())
                }

                val currentPlayers = mutableListOf(createSelfViewData()).apply {
                    // getCurrentPlayers removes the local player, so prepending self never
                    // duplicates it. A null team adds nothing. For example, a team of three that
                    // includes self gives self plus the two others.
                    addAll(getCurrentPlayers(it).orEmpty())
                }

                currentTeamPlayers.postValue(currentPlayers)
                opponentTeamPlayers.postValue(getOpponentPlayers(it))
            },
            onError = { newError(it) }
        ).addTo(compositeDisposable)

        // Only COUNTDOWN events are observed, and each one posts true.
        observeServerEvents(ObserveServerEvents.ServerEvent.COUNTDOWN)
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onNext = { countdown.postValue(true) },
                onError = { newError(it) }
            )
            .addTo(compositeDisposable)

        createCloseDelay()
            .onDefaultSchedulers()
            .subscribeBy(onComplete = { closeIsAvailable.postValue(true) })
            .addTo(compositeDisposable)
    }

    /**
     * Returns null when no opponent team is found or its players are null.
     */
    private fun getOpponentPlayers(roomStatusChange: RoomStatus): List<PlayerViewData>? {
        return roomStatusChange.findOpponentTeam(
            playerId
        )?.players?.map {
            toViewData(it)
        }
    }

    private fun getCurrentPlayers(roomStatusChange: RoomStatus): List<PlayerViewData>? {
        return roomStatusChange.findPlayerTeam(
            playerId
        )?.players?.filter {
            // Drops the local player by comparing the raw id value with the session's playerId.
            it.id.value != sessionConfiguration.playerId
        }?.map {
            toViewData(it)
        }
    }

    /**
     * Recomputed from the session configuration on every access.
     */
    private val playerId: PlayerId get() = SessionConfigurationKt.playerId(sessionConfiguration)

    override fun onCleared() {
        super.onCleared()
        // Stopping and disposing here prevents posts to LiveData after the view model is cleared.
        stopWatch.stop()
        compositeDisposable.dispose()
    }

    fun onClose() {

        // leaveGame runs synchronously. An exception goes to newError instead of propagating, and
        // the close is tracked only on success.
        runCatching { leaveGame() }
            .onFailure { newError(it) }
            .onSuccess { analytics.trackRoomClose() }
    }

    private fun createSelfViewData() = PlayerViewData(
        sessionConfiguration.name,
        sessionConfiguration.facebookId
    )

    private fun toViewData(player: Player) = PlayerViewData(
        player.name.value,
        player.facebookId?.value
    )

    /**
     * Completes without emitting after TIME_TO_SHOW_CLOSE_IN_SECONDS, which is 5 seconds.
     */
    private fun createCloseDelay(): Completable {
        return Completable.complete().delay(TIME_TO_SHOW_CLOSE_IN_SECONDS, TimeUnit.SECONDS)
    }
}
