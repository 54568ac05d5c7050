/*
 * Supplies the room screen's state. It posts the current player from PlayerInfoService once at
 * construction, turns room status updates into opponent lists, and signals the countdown and the
 * searching animation as one-shot events. Both streams are subscribed in init on the io scheduler,
 * with results delivered on the main thread. Their subscriptions, and those of any leave-game
 * calls, are held in one CompositeDisposable that onCleared disposes. Error tracking and
 * notification are delegated to objects built from analytics and gameErrorSubject, and the
 * room-status stream applies them.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

class RoomViewModel(
    observeRoomStatusChange: ObserveRoomStatusChange,
    private val playerInfoService: PlayerInfoService,
    observeGameEvents: ObserveGameEvents,
    private val leaveGameAction: LeaveGame,
    private val analytics: SurvivalAnalytics,
    private val gameErrorSubject: Subject<GameErrorHandler.GameErrorData>
) :
    ViewModel(),
    ExceptionTracker by ExceptionTrackerDelegate(analytics),
    ExceptionNotifier by ExceptionNotifierDelegate(gameErrorSubject) {

    /**
     * postValue hands the value to the main thread, and LiveData keeps the latest value, so a
     * fragment that observes after init still receives it.
     */
    val currentPlayer: MutableLiveData<PlayerViewData> = MutableLiveData()

    val opponents: MutableLiveData<List<PlayerViewData>> = MutableLiveData()

    /**
     * Only the emission matters here; every value posted to it and to showSearchingAnimation is
     * true.
     */
    val countdown: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val showSearchingAnimation: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        currentPlayer.postValue(
            PlayerViewData(
                playerInfoService.getPlayerId().toString(),
                playerInfoService.getName(),
                playerInfoService.getFacebookId(),
                playerInfoService.getPhotoUrl()
            )
        )

        // doOnSubscribe fires as soon as this chain is subscribed during init, so the searching
        // animation is requested before any room status arrives.
        observeRoomStatusChange()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .notifyDomainError()
            .doOnSubscribe { showSearchingAnimation() }
            .subscribeBy(onNext = { status -> updateOpponents(status) })
            .addTo(compositeDisposable)

        // Only COUNTDOWN events pass the filter; every other game event is dropped.
        observeGameEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .filter { event -> event == GameChangeEvent.COUNTDOWN }
            .subscribeBy(onNext = { startCountdown() })
            .addTo(compositeDisposable)
    }

    private fun isCurrentPlayer(player: Player): Boolean {
        return player.id == playerInfoService.getPlayerId()
    }

    /**
     * Removes the player whose id matches PlayerInfoService and maps the rest with string ids and
     * a null photo URL; for players A (current), B and C the result is B and C, in that order.
     */
    fun buildOpponents(status: RoomStatus): List<PlayerViewData> {
        return status.players
            .filterNot { isCurrentPlayer(it) }
            .map { PlayerViewData(it.id.toString(), it.name, it.facebookId, null) }
            .toList()
    }

    /**
     * Runs once per COUNTDOWN event, posting the event and recording the countdown in analytics
     * each time.
     */
    fun startCountdown() {
        countdown.postValue(true)
        analytics.trackCountDown()
    }

    fun updateOpponents(status: RoomStatus) {
        opponents.postValue(buildOpponents(status))
    }

    fun showSearchingAnimation() {
        showSearchingAnimation.postValue(true)
    }

    /**
     * The completion result is ignored and only errors are logged; the subscription lives in
     * compositeDisposable, so onCleared disposes it.
     */
    fun leaveGame() {
        leaveGameAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy()
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.dispose()
    }

}
