/*
 * Creates FinishViewModel instances by gathering each constructor dependency from static
 * factories, the event bus module and the error handler provider. The given session configuration
 * serves as the player info service and is also passed to the game service and game-status
 * builders. The context goes to the game service and the error handler.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.survivalarena.infrastructure.ConnectionFactory
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class FinishViewModelFactory(
    private val sessionConfiguration: SessionConfiguration,
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Builds a new FinishViewModel on each call, whatever modelClass is requested, and casts it to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FinishViewModel(
            Factory.createGetPlayerRewards(),
            sessionConfiguration,
            EventBusModule.getEventBus(),
            Factory.createAnalytics(),
            Factory.createGameService(context, sessionConfiguration),
            ConnectionFactory.createConnectionIdRepository(),
            Factory.createGetCurrentArena(),
            Factory.createGetGameStatus(sessionConfiguration),
            ErrorHandlerProvider.getErrorHandler(context)
        ) as T
    }
}
