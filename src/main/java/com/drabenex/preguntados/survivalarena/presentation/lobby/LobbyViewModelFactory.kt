/*
 * Builds the lobby view model by constructing each of its dependencies from the given context and
 * session configuration. It uses the module's Factory, AttemptsProvider and ErrorHandlerProvider
 * for this. A fresh set of dependencies is created on each create call.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class LobbyViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a LobbyViewModel for any requested modelClass, cast to T. The arguments must follow
     * the order of LobbyViewModel's constructor parameters. The attempts event bus is obtained
     * with the referral from SurvivalArenaModule.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LobbyViewModel(
            Factory.createFindAvailableArena(
                context,
                sessionConfiguration
            ),
            Factory.createJoinGame(
                context,
                sessionConfiguration
            ),
            Factory.createLeaveGame(
                context,
                sessionConfiguration
            ),
            AttemptsProvider.getEventsBus(
                context,
                SurvivalArenaModule.getReferral()
            ),
            Factory.createHasToShowRules(
                context
            ),
            Factory.createAnalytics(),
            ErrorHandlerProvider.getErrorHandler(
                context
            )
        ) as T
}
