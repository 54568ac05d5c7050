/*
 * Builds StatusViewModel for a ViewModelProvider. The session configuration serves as the player
 * info source and is also used to create the game status action, while the context supplies the
 * error handler.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class StatusViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted. Every call creates a new StatusViewModel and casts it to T
     * without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StatusViewModel(
            playerInfoService = sessionConfiguration,
            createGetGameStatus = Factory.createGetGameStatus(sessionConfiguration),
            errorHandler = ErrorHandlerProvider.getErrorHandler(context)
        ) as T
    }
}
