/*
 * Backs a waiting-room screen: on creation it starts a stopwatch, lists the current player alone,
 * then keeps both team lists, a countdown signal and a close button in step with room status
 * changes and server events. Streams run on the io scheduler, deliver on the main thread and pass
 * errors to newError. onClose leaves the game and signals the screen to close; onCleared stops the
 * stopwatch and disposes the tracked subscriptions.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.tugofwar.v1.core.action.player.LeaveGame
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveServerEvents
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.service.playerId
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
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

    /**
     * Fires true once, five seconds after creation, so the screen can offer closing.
     */
    val closeIsAvailable: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Fires true each time a COUNTDOWN server event arrives.
     */
    val countdown: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * The current player always comes first, followed by teammates from the latest room status.
     */
    val currentTeamPlayers: MutableLiveData<List<PlayerViewData>> = MutableLiveData()
    /**
     * Null when the latest room status has no opposing team for the current player.
     */
    val opponentTeamPlayers: MutableLiveData<List<PlayerViewData>> = MutableLiveData()
    val close: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private var compositeDisposable = CompositeDisposable()

    init {
        stopWatch.startFromZero()
        currentTeamPlayers.postValue(listOf(currentPlayerViewData()))
        compositeDisposable += observeRoomStatusChange.invoke()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onError = { newError.invoke(it) }) {
                // Sends the milliseconds counted since creation on every status that reports
                // itself complete, not only the first.
                if (it.isComplete()) analytics.trackRoomMatch(stopWatch.currentTime().timeInMillis)
                // Teammates exclude the current player by id, and a missing team leaves only the
                // current player; e.g. a team of three yields self plus the two others.
                currentTeamPlayers.postValue(listOf(currentPlayerViewData()) + (findTeammates(it).orEmpty()))
                opponentTeamPlayers.postValue(findOpponentPlayers(it))
            }
        compositeDisposable += observeServerEvents.invoke(ObserveServerEvents.ServerEvent.COUNTDOWN)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onError = { newError.invoke(it) }) { countdown.postValue(true) }
        fiveSecondDelay()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = { closeIsAvailable.postValue(true) })
    }

    private fun fiveSecondDelay() = Completable
        .complete().delay(TIME_TO_SHOW_CLOSE_IN_SECONDS, TimeUnit.SECONDS)

    override fun onCleared() {
        super.onCleared()
        stopWatch.stop()
        compositeDisposable.dispose()
    }

    fun onClose() {
        leaveGame.invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onError = { newError.invoke(it) },
                onComplete = { trackClose() }
            )
        // Posted right away, without waiting for leaveGame; the close analytics event is sent only
        // if leaving completes.
        close.postValue(true)
    }

    /**
     * Built from session data alone, with the photo URL always null.
     */
    fun currentPlayerViewData() = PlayerViewData(
        sessionConfiguration.playerId.toString(),
        sessionConfiguration.name,
        sessionConfiguration.facebookId,
        null,
        sessionConfiguration.bragId
    )

    /**
     * Returns null when the room has no team for the current player; the caller turns that into an
     * empty list.
     */
    fun findTeammates(unfinishedRoom: RoomStatus) = unfinishedRoom.findPlayerTeam(currentPlayerId())
        ?.players?.filter { it.id.value != sessionConfiguration.playerId }?.map { it.toPlayerViewData() }

    fun findOpponentPlayers(activeRoom: RoomStatus) = activeRoom.findOpponentTeam(currentPlayerId())
        ?.players?.map { it.toPlayerViewData() }

    private fun currentPlayerId() = sessionConfiguration.playerId()

    private fun trackClose() {
        analytics.trackRoomClose()
    }

    /**
     * Unwraps each value-typed field; an absent facebookId or photoUrl stays null.
     */
    private fun Player.toPlayerViewData(): PlayerViewData {
        return PlayerViewData(id.value.toString(), name.value, facebookId?.value, photoUrl?.value, bragId)
    }

    data class PlayerViewData(val userId: String, val name: String, val facebookId: String?, val photoUrl: String?, val bragId: String?)

    private companion object {
        const val TIME_TO_SHOW_CLOSE_IN_SECONDS = 5L
    }
}
