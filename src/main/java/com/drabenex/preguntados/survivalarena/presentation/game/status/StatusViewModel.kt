/*
 * Feeds a game status screen with data. When it is built, it first posts the current player's
 * profile. It then runs the game status request on an I/O thread and, on the main thread, turns
 * the response into a player count and into the remaining and eliminated players, both without the
 * current player. Errors go to the error handler, and the subscription lasts until the ViewModel
 * is cleared.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameStatus
import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

class StatusViewModel(
    private val playerInfoService: PlayerInfoService,
    createGetGameStatus: GetGameStatus,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _playerCount = MutableLiveData<PlayerCount>()
    val playerCount: LiveData<PlayerCount> = _playerCount
    private val _currentPlayer = MutableLiveData<PlayerInfoViewData>()
    val currentPlayer: LiveData<PlayerInfoViewData> = _currentPlayer
    private val _gamePlayers = SingleLiveEvent<Players>()
    val gamePlayers: LiveData<Players> = _gamePlayers
    /**
     * Holds the game status subscription so that onCleared can dispose of it.
     */
    private val disposable = CompositeDisposable()

    init {
        // The profile is posted before the request starts, so it does not wait for the network
        // response. Because it uses postValue, it can be called from any thread.
        postCurrentPlayer(playerInfoService)
        subscribeToGameStatus(createGetGameStatus)
    }


    private fun subscribeToGameStatus(getGameStatus: GetGameStatus) {
        // The request runs on the I/O scheduler, and its result is delivered on the Android main
        // thread.
        val gameStatus = getGameStatus.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The first lambda receives errors and the second the loaded response. The returned
        // disposable joins the composite so that it can be cancelled.
        gameStatus.subscribeBy(
            { notifyError(it) },
            { onGameStatusLoaded(it) }
        ).addTo(disposable)
    }

    private fun notifyError(it: Throwable) {
        errorHandler.notify(it)
    }

    private fun onGameStatusLoaded(gameStatus: GetGameStatus.Response) {
        postPlayerCount(gameStatus)
        postGamePlayers(gameStatus)
    }

    private fun postPlayerCount(response: GetGameStatus.Response) {
        with(response) {
            // The count is built from the unfiltered players, so unlike gamePlayers it still
            // includes the current player.
            _playerCount.postValue(PlayerCount(players))
        }
    }

    private fun postGamePlayers(response: GetGameStatus.Response) {
        // Both sets drop the current player. For example, remaining ids {1, 2, 3} with current id
        // 2 become {1, 3}, and eliminated is filtered the same way.
        Players(
            excludeCurrentPlayer(response.players.remaining),
            excludeCurrentPlayer(response.players.eliminated)
        ).let {
            _gamePlayers.postValue(it)
        }
    }

    private fun postCurrentPlayer(playerInfoService: PlayerInfoService) {
        _currentPlayer.postValue(playerInfoService.run {
            // The numeric player id becomes a string for userId. The other fields are passed as
            // they are, and the last three may be null.
            PlayerInfoViewData(
                playerId.toString(),
                name,
                facebookId,
                photoUrl,
                bragId
            )
        })
    }

    /**
     * Players are matched by id only, and the result is a new set.
     */
    private fun excludeCurrentPlayer(players: Set<Player>) =
        players.filter { it.id != playerInfoService.playerId }.toSet()

    data class PlayerInfoViewData(val userId: String, val name: String, val facebookId: String?, val photoUrl: String?, val bragId: String?)

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending request from posting results after the ViewModel is gone.
        disposable.dispose()
    }

}
