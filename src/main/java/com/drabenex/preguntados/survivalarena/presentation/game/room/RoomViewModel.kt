/*
 * Supplies a game room screen with LiveData. Construction first pushes the current player, a
 * starting player count, the arena's total players and highlighted players from direct calls. It
 * then subscribes to room status changes and game events, which keep counts, highlights, start
 * time and the countdown signal up to date. Streams run on the io scheduler and deliver on the
 * main thread. Their subscriptions live in compositeDisposable until onCleared.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentArena
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentPlayersCount
import com.drabenex.preguntados.survivalarena.core.action.player.GetHighlightPlayers
import com.drabenex.preguntados.survivalarena.core.action.player.LeaveGame
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.RoomStatus
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler

internal class RoomViewModel(
    observeRoomStatusChange: ObserveRoomStatusChange,
    observeGameEvents: ObserveGameEvents,
    private val playerInfoService: PlayerInfoService,
    private val getCurrentPlayersCount: GetCurrentPlayersCount,
    private val leaveGameAction: LeaveGame,
    private val getArena: GetCurrentArena,
    private val analytics: SurvivalArenaAnalytics,
    private val errorHandler: ErrorHandler,
    private val getHighlightPlayers: GetHighlightPlayers
) : ViewModel() {

    /**
     * Last published player count, starting at 0, so each RoomPlayerCount pairs the new count with
     * the one before it; counts 3 then 5 produce (3, 0) then (5, 3).
     */
    private var previewsPlayersCount = 0
    val currentPlayersCount = MutableLiveData<RoomPlayerCount>()
    val totalPlayers = SingleLiveEvent<Int>()

    val currentPlayer = MutableLiveData<PlayerViewData>()
    val opponents = MutableLiveData<List<PlayerViewData>>()
    val countdown = SingleLiveEvent<Boolean>()
    val showSearchingAnimation = SingleLiveEvent<Boolean>()
    val timeToStartInMillis = MutableLiveData<Long>()
    val highlightPlayers = MutableLiveData<List<HighlightPlayerViewData>>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * The starting count is published and stored as the previous count before the room status
     * stream is subscribed, so the first status update reports that count as its predecessor.
     */
    init {
        loadCurrentPlayer()
        loadCurrentPlayersCount()
        observeRoomStatus(observeRoomStatusChange)
        subscribeGameEvents(observeGameEvents)
        loadTotalPlayers()
        loadHighlightPlayers()
    }

    /**
     * Player id is turned into a string, and eliminatedThisRound is carried into the view data.
     */
    private fun toHighlightPlayerViewData(player: Player) = HighlightPlayerViewData(
        player.id.toString(),
        player.name,
        player.facebookId,
        player.bragId,
        player.photoUrl,
        player.eliminatedThisRound
    )

    /**
     * Removes the local player by id before mapping, so highlight lists shown to the user leave
     * the user out.
     */
    private fun toHighlightPlayers(list: List<Player>) = withoutCurrentPlayer(list)
        .map { toHighlightPlayerViewData(it) }

    private fun RoomStatus.highlightPlayersOf() = toHighlightPlayers(highlightedPlayers)

    /**
     * Only COUNTDOWN events pass the filter; every other GameChangeEvent is dropped without
     * effect.
     */
    private fun subscribeGameEvents(observeGameEvents: ObserveGameEvents) {
        // Subscribes with only an onNext handler and adds the subscription to compositeDisposable
        observeGameEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .filter { it == GameChangeEvent.COUNTDOWN }
            .subscribeBy(onNext = { _: GameChangeEvent -> notifyCountdown() })
            .addTo(compositeDisposable)
    }

    /**
     * Fires once per COUNTDOWN event, posting the signal before recording it in analytics.
     */
    private fun notifyCountdown() {
        countdown.postValue(true)
        analytics.trackCountDown()
    }

    /**
     * The searching animation is requested when the subscription starts, during construction,
     * before any room status arrives.
     */
    private fun observeRoomStatus(observeRoomStatusChange: ObserveRoomStatusChange) {
        // Subscribes with only an onNext handler and adds the subscription to compositeDisposable
        observeRoomStatusChange()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe { showSearchAnimation() }
            .subscribeBy(onNext = { status: RoomStatus -> updateRoomStatus(status) })
            .addTo(compositeDisposable)
    }

    /**
     * Public entry point for the view; the close-room click is tracked only after the leave action
     * completes, and the subscription is cancelled with the others in onCleared if still running.
     */
    fun leaveGame() {
        // Subscribes with only an onComplete handler and adds the subscription to compositeDisposable
        leaveGameAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onComplete = { analytics.trackClickCloseRoom() })
            .addTo(compositeDisposable)
    }

    private fun showSearchAnimation() {
        showSearchingAnimation.postValue(true)
    }


    /**
     * The RoomPlayerCount must be built before previewsPlayersCount is overwritten, or both values
     * would match; with a previous count of 4 and a status reporting 7, it posts (7, 4) and then
     * stores 7.
     */
    private fun updateRoomStatus(roomStatus: RoomStatus) {
        highlightPlayers.postValue(roomStatus.highlightPlayersOf())
        val roomPlayersCount = RoomPlayerCount(roomStatus.metadata.currentPlayersCount, previewsPlayersCount)
        currentPlayersCount.postValue(roomPlayersCount)
        previewsPlayersCount = roomStatus.metadata.currentPlayersCount
        timeToStartInMillis.postValue(roomStatus.metadata.timeToStartInMillis)
    }

    /**
     * Disposing cancels both observed streams and any pending leave request.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * A failure while reading the arena goes to errorHandler instead of escaping the constructor,
     * and totalPlayers then gets no value.
     */
    private fun loadTotalPlayers() {
        try {
            totalPlayers.postValue(getArena().playersAmount)
        } catch (e: Throwable) {
            errorHandler.notify(e)
        }
    }

    /**
     * Follows the same pairing rule as updateRoomStatus; on this first call the previous count is
     * still 0. The local name shadows the LiveData field, hence the explicit this.
     */
    private fun loadCurrentPlayersCount() {
        val currentPlayersCount = getCurrentPlayersCount()
        val roomPlayersCount = RoomPlayerCount(currentPlayersCount, previewsPlayersCount)
        this.currentPlayersCount.postValue(roomPlayersCount)
        previewsPlayersCount = currentPlayersCount
    }

    /**
     * Gives the starting highlight list, which each later room status update replaces.
     */
    private fun loadHighlightPlayers() {
        val list = getHighlightPlayers()
        highlightPlayers.postValue(toHighlightPlayers(list))
    }

    private fun loadCurrentPlayer() {
        currentPlayer.postValue(
            PlayerViewData(
                playerInfoService.playerId.toString(),
                playerInfoService.name,
                playerInfoService.facebookId,
                playerInfoService.photoUrl,
                playerInfoService.bragId
            )
        )
    }

    /**
     * Matches on id against playerInfoService.playerId.
     */
    private fun withoutCurrentPlayer(list: List<Player>): List<Player> {
        return list.filter { it.id != playerInfoService.playerId }
    }

}
