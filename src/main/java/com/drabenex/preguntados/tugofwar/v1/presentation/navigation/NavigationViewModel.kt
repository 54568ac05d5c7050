/*
 * Merges server events, requested navigation events and app errors into the two LiveData streams
 * the activity observes: navigationAction and error. START_GAME maps to the game screen.
 * GAME_FINISHED and a GO_TO_FINISH_GAME request both run notifyFinishGame, which leaves the game
 * and posts the finish screen after a two-second delay. The subscriptions made in init run on io
 * and deliver on the main thread, and onCleared disposes them. Errors are posted once through a
 * SingleLiveEvent, except the code reserved for navigation failures.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.tugofwar.v1.core.action.player.LeaveGame
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveServerEvents
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveServerEvents.ServerEvent
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.error.action.ObserveError
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.NavigationEvent
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.ObserveNavigationEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NavigationViewModel(
    observeServerEvents: ObserveServerEvents,
    observeNavigationEvents: ObserveNavigationEvents,
    observeError: ObserveError,
    val leaveGame: LeaveGame,
    val newError: NewError
) : ViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val navigationAction: MutableLiveData<NavigationEvent> = MutableLiveData()
    private val errorEvent: SingleLiveEvent<Error> = SingleLiveEvent()

    init {
        // Only these two server events are requested. A failure of this stream is passed to
        // newError rather than posted directly.
        val serverEvents = observeServerEvents.invoke(ServerEvent.START_GAME, ServerEvent.GAME_FINISHED)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
        serverEvents.subscribeBy(
            onError = { error: Throwable -> reportError(error) },
            onNext = { serverEvent: ServerEvent -> handleServerEvent(serverEvent) }
        ).addTo(compositeDisposable)

        val navigationEvents = observeNavigationEvents.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        navigationEvents.subscribeBy(
            onNext = { navEvent: NavigationEvent -> handleNavigationEvent(navEvent) }
        ).addTo(compositeDisposable)

        // Navigation errors are reported by this view model itself and are not shown as dialogs
        val errors = observeError.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .filter { it.code != NAVIGATION_ERROR_CODE }
        errors.subscribeBy(onNext = { error: Error -> postError(error) }).addTo(compositeDisposable)
    }

    val error: MutableLiveData<Error>
        get() = errorEvent

    /**
     * The delay and the leave call run independently. Leaving does not gate the navigation, so
     * GO_TO_FINISH_GAME is posted about two seconds later whether or not leaveGame succeeds.
     */
    fun notifyFinishGame() {
        val delay = createDelay()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        delay.subscribeBy(onComplete = { navigateToFinishGame() })

        val leave = leaveGame()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
        leave.subscribeBy()
    }

    private fun postError(error: Error) {
        errorEvent.postValue(error)
    }

    private fun reportError(error: Throwable) {
        newError(error)
    }

    private fun handleServerEvent(serverEvent: ServerEvent) {
        when (serverEvent) {
            ServerEvent.GAME_FINISHED -> notifyFinishGame()
            ServerEvent.START_GAME -> postNavigation(NavigationEvent.GO_TO_GAME)
            else -> Unit
        }
    }

    /**
     * A finish request takes the same delayed leave-and-navigate path as the server's
     * GAME_FINISHED. Every other event is forwarded unchanged.
     */
    private fun handleNavigationEvent(navEvent: NavigationEvent) {
        when (navEvent) {
            NavigationEvent.GO_TO_FINISH_GAME -> notifyFinishGame()
            else -> postNavigation(navEvent)
        }
    }

    private fun navigateToFinishGame() {
        postNavigation(NavigationEvent.GO_TO_FINISH_GAME)
    }

    private fun postNavigation(navigationEvent: NavigationEvent) {
        // An event equal to the current value is dropped. For example, if the value is GO_TO_ROOM,
        // another GO_TO_ROOM is ignored, while GO_TO_GAME is posted. The credits mini shop is
        // exempt so that it can be opened repeatedly.
        if (navigationAction.value != navigationEvent || navigationEvent == NavigationEvent.GO_TO_CREDITS_MINISHOP)
            navigationAction.postValue(navigationEvent)
    }

    private fun createDelay(): Completable =
        Completable.complete().delay(TIME_TO_NOTIFY_FINISH_IN_SECONDS, TimeUnit.SECONDS)

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Sends the reserved code through newError. The filter in init keeps this code out of the
     * error LiveData, so the activity shows no dialog for it.
     */
    fun onNavigationError() {
        newError(NAVIGATION_ERROR_CODE)
    }

    private companion object {
        /**
         * This is the wait between the finish signal and posting GO_TO_FINISH_GAME.
         */
        const val TIME_TO_NOTIFY_FINISH_IN_SECONDS = 2L
        const val NAVIGATION_ERROR_CODE = 4232L
    }
}
