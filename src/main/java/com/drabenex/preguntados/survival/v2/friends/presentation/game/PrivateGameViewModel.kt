/*
 * Joins a private room and, once the join completes, turns the game's change events into GameStep
 * values on currentGameStep. Errors from the shared gameErrorSubject are copied into gameErrors,
 * and a failed join adds a JOIN_PRIVATE_ROOM_FAILED error of its own. When the game ends, FINISH
 * is posted and the player leaves the game. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.friends.core.action.player.JoinPrivateRoom
import com.drabenex.preguntados.survival.v2.friends.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData
import com.drabenex.preguntados.survival.v2.presentation.game.GameStep
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.Subject

class PrivateGameViewModel internal constructor(
    private val joinPrivateRoom: JoinPrivateRoom,
    private val gameErrorSubject: Subject<GameErrorData>,
    private val leaveGame: LeaveGame,
    private val observeGameEvents: ObserveGameEvents
) : ViewModel() {
    /**
     * Holds the error, join, event and leave subscriptions, so disposing it in onCleared stops all
     * of them, including a leave request still in progress.
     */
    private val compositeDisposable = CompositeDisposable()
    private var initialized = false

    val gameErrors = MutableLiveData<GameErrorData>()
    val currentGameStep = MutableLiveData<GameStep>()

    private fun finishGame() {
        // FINISH is posted before the leave request starts, so the screen moves on whether or not
        // leaving succeeds.
        currentGameStep.postValue(GameStep.FINISH)
        onLeaveGame()
    }

    private fun handleGameChange(event: GameChangeEvent) {
        when (event) {
            // Only these three events change the step. Any other GameChangeEvent falls into the
            // empty else branch and is ignored.
            GameChangeEvent.NEW_QUESTION -> currentGameStep.postValue(GameStep.QUESTION)
            GameChangeEvent.QUESTION_RESULT -> currentGameStep.postValue(GameStep.QUESTION_RESULT)
            GameChangeEvent.GAME_FINISHED -> finishGame()
            else -> {
            }
        }
    }

    private fun observeGameEvents() {
        observeGameEvents.invoke()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onNext = {
                    handleGameChange(it)
                })
            .addTo(compositeDisposable)
    }

    private fun observeGameErrors() {
        gameErrorSubject
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onNext = {
                    gameErrors.value = it
                }
            )
            .addTo(compositeDisposable)

    }

    private fun postJoinRoomError() {
        // The failure is reported as a GameErrorData carrying the numeric code of
        // JOIN_PRIVATE_ROOM_FAILED, the same type that errors from the shared subject use.
        gameErrors.postValue(GameErrorData(ErrorCode.JOIN_PRIVATE_ROOM_FAILED.code))
    }

    private fun onRoomJoined() {
        // Game events are subscribed to only after the join completes, so nothing is observed for
        // a room that was never joined.
        observeGameEvents()
    }

    /**
     * Errors are observed before joining, so errors emitted while joining are not missed. A null
     * invitationId is passed on to joinPrivateRoom as it is. Only the first call works: the
     * ViewModel outlives a recreated activity, whose onCreate calls init again.
     */
    fun init(invitationId: String? = null) {
        if (initialized) return
        initialized = true
        observeGameErrors()
        // An error from the join goes to postJoinRoomError, and completion starts event
        // observation. Nothing else happens here.
        joinPrivateRoom(invitationId)
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onError = {
                    postJoinRoomError()
                },
                onComplete = {
                    onRoomJoined()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun onLeaveGame() {
        // The leave result is not used: the call is started, logged on error, and kept only so it
        // can be disposed.
        leaveGame()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy()
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
