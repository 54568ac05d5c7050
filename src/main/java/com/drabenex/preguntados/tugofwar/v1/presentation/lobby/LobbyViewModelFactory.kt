/*
 * Builds the lobby ViewModel by hand. Each create call gets one analytics tracker and shares it
 * with the join-game action, the error reporter and the ViewModel itself. It then wires in the
 * navigation-backed minishop, the play-button animation service and the attempts bus for the
 * "tug_of_war" key.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.lobby

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ActionFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.AnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ErrorFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory.ServiceFactory
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.NavigationEvent
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.RxNavigationEvents

class LobbyViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted: a LobbyViewModel is returned for any request and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val tracker = AnalyticsFactory.analytics()
        return LobbyViewModel(
                joinGame = ActionFactory.joinGame(context, tracker),
                newError = ErrorFactory.newError(tracker),
                analytics = tracker,
                creditsMinishop = NavigationCreditsMinishop(ServiceFactory.navigationEvents),
                showPlayButtonAnimationService = ServiceFactory.showPlayButtonAnimationService(context),
                attemptsEvents = AttemptsProvider.getEventsBus(context, "tug_of_war")
        ) as T
    }

    /**
     * Turns a minishop request into a GO_TO_CREDITS_MINISHOP navigation event, leaving the screen
     * change to whatever listens on that bus.
     */
    class NavigationCreditsMinishop(private val navigationEvents: RxNavigationEvents) :
        LobbyViewModel.CreditsMinishop {
        override fun show() {
            navigationEvents.notify(NavigationEvent.GO_TO_CREDITS_MINISHOP)
        }
    }
}
