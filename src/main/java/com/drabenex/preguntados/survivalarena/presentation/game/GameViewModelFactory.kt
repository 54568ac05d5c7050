/*
 * Builds the game view model from a leave-game action tied to the context and session
 * configuration and an event observer, both taken from the shared Factory. The requested class is
 * not checked: create always returns a GameViewModel cast to T.
 */
package com.drabenex.preguntados.survivalarena.presentation.game

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration

class GameViewModelFactory(private val context: Context,
                           private val sessionConfiguration: SessionConfiguration) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GameViewModel(
                Factory.createLeaveGame(context, sessionConfiguration),
                Factory.createObserveGameEvents()
        ) as T
    }
}
