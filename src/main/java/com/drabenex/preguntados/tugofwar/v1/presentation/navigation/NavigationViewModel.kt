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
import cu.e_2
import io.reactivex.rxjava3.disposables.CompositeDisposable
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

    /**
     * These subscriptions start at construction and are disposed only in onCleared.
     */
    init {
        // Only these two server events are observed; handleServerEvent ignores any other.
        val serverEvents = observeServerEvents.invoke(ServerEvent.START_GAME, ServerEvent.GAME_FINISHED)
            .subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
            .logOnError()
        cu.a_2.a(
            e_2.j(serverEvents, { error: Throwable -> reportError(error) }, null,
                { serverEvent: ServerEvent -> handleServerEvent(serverEvent) }, 2, null),
            compositeDisposable
        )

        val navigationEvents = observeNavigationEvents.invoke()
            .subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
        cu.a_2.a(
            e_2.j(navigationEvents, null, null,
                { navEvent: NavigationEvent -> handleNavigationEvent(navEvent) }, 3, null),
            compositeDisposable
        )

        // Navigation errors are reported by this view model itself and are not shown as dialogs
        val errors = observeError.invoke()
            .subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
            .logOnError()
            .filter { it.code != NAVIGATION_ERROR_CODE }
        cu.a_2.a(
            e_2.j(errors, null, null, { error: Error -> postError(error) }, 3, null),
            compositeDisposable
        )
    }

    /**
     * Backed by a SingleLiveEvent, so each error is delivered once instead of being replayed to a
     * new observer.
     */
    val error: MutableLiveData<Error>
        get() = errorEvent

    /**
     * Leaving the game starts right away, but the finish screen is posted only after
     * TIME_TO_NOTIFY_FINISH_IN_SECONDS (2 s). Neither result is added to compositeDisposable, so
     * onCleared does not stop them.
     */
    fun notifyFinishGame() {
        val delay = createDelay()
            .S(iu.a_2.c())
            .I(gt.b_2.e())
        e_2.h(delay, null, { navigateToFinishGame() }, 1, null)

        val leave = leaveGame()
            .S(iu.a_2.c())
            .I(gt.b_2.e())
            .logOnError()
        e_2.h(leave, null, null, 3, null)
    }

    private fun postError(error: Error) {
        errorEvent.postValue(error)
    }

    private fun reportError(error: Throwable) {
        newError(error)
    }

    private fun handleServerEvent(serverEvent: ServerEvent) {
        when (serverEvent) {
            // The server's GAME_FINISHED and the local GO_TO_FINISH_GAME event both go through the
            // same delayed path.
            ServerEvent.GAME_FINISHED -> notifyFinishGame()
            ServerEvent.START_GAME -> postNavigation(NavigationEvent.GO_TO_GAME)
            else -> Unit
        }
    }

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
        // A repeat of the event already held is dropped so the same navigation isn't fired twice.
        // The mini shop is exempt so it can be reopened. value only changes once a posted value is
        // applied on the main thread, so two quick posts can both pass.
        if (navigationAction.value != navigationEvent || navigationEvent == NavigationEvent.GO_TO_CREDITS_MINISHOP)
            navigationAction.postValue(navigationEvent)
    }

    private fun createDelay(): ht.b_2 =
        ht.b_2.i().o(TIME_TO_NOTIFY_FINISH_IN_SECONDS, TimeUnit.SECONDS)

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.d()
    }

    fun onNavigationError() {
        // Goes through the shared error stream; the filter in init keeps this code from reaching
        // the dialog.
        newError(NAVIGATION_ERROR_CODE)
    }

    private companion object {
        const val TIME_TO_NOTIFY_FINISH_IN_SECONDS = 2L
        /**
         * Errors are filtered by this value, so no other error may use it.
         */
        const val NAVIGATION_ERROR_CODE = 4232L
    }
}
