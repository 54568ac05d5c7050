/*
 * Runs the lobby: creating it starts a game-clock sync in the background, and play() joins a game
 * while publishing loading, success and failure through LiveData. Both Rx chains use the default
 * schedulers, log errors, and are collected in one CompositeDisposable that onCleared clears, so
 * outstanding work is dropped with the ViewModel.
 */
package com.drabenex.preguntados.survival.v1.presentation.lobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.survival.v1.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v1.core.action.server.SyncGameClock
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v1.infrastructure.ErrorCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LobbyViewModel(
    private val joinGame: JoinGame,
    private val syncGameClock: SyncGameClock,
    private val analytics: SurvivalAnalytics
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val joinGameError = SingleLiveEvent<Boolean>()
    private val joinGameSuccess = SingleLiveEvent<Boolean>()
    private val loadingIsVisible = MutableLiveData<Boolean>()

    init {
        // Nothing in this class uses the sync result or passes its errors to the UI.
        syncGameClock()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy()
            .addTo(disposables)
    }

    fun play() {

        // Both doOnSubscribe hooks fire before the join starts, tracking the click and showing
        // loading; doOnTerminate hides loading on success or failure, before onError or onComplete
        // posts the matching event.
        joinGame()
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { trackPlayButtonClick() }
            .doOnSubscribe { loadingIsVisible.postValue(true) }
            .doOnTerminate { loadingIsVisible.postValue(false) }
            .subscribeBy(
                onError = { notifyJoinGameError() },
                onComplete = { notifyJoinGameSuccess() }
            )
            .addTo(disposables)
    }

    fun getJoinGameError(): LiveData<Boolean> {
        return joinGameError
    }

    fun getJoinGameSuccess(): LiveData<Boolean> {
        return joinGameSuccess
    }

    /**
     * Unlike the other getters, this returns the mutable type, so callers can also write the
     * loading flag.
     */
    fun getLoadingIsVisible(): MutableLiveData<Boolean> {
        return loadingIsVisible
    }

    internal fun notifyJoinGameError() {
        // Any join failure is reported as a connection error, whatever its cause.
        analytics.trackError(ErrorCode.CONNECTION_ERROR.code.toString())
        joinGameError.postValue(true)
    }

    internal fun notifyJoinGameSuccess() {
        joinGameSuccess.postValue(true)
    }

    internal fun trackPlayButtonClick() {
        analytics.trackPlayButtonClick()
    }

    override fun onCleared() {
        // Clearing disposes both subscriptions, stopping an in-flight join or clock sync.
        disposables.clear()
        super.onCleared()
    }
}
