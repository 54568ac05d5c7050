/*
 * Builds the RoomViewModel for a ViewModelProvider. Its actions and analytics come from Factory,
 * and the error handler is resolved from the context. sessionConfiguration is passed as the player
 * info source and also to the leave-game action.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider

class RoomViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never consulted, so a RoomViewModel cast to T is returned whatever class is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RoomViewModel(
            Factory.createObserveRoomStatusChange(),
            Factory.createObserveGameEvents(),
            sessionConfiguration,
            Factory.createGetCurrentPlayersCount(),
            Factory.createLeaveGame(context, sessionConfiguration),
            Factory.createGetCurrentArena(),
            Factory.createAnalytics(),
            ErrorHandlerProvider.getErrorHandler(context),
            Factory.createGetHighlightPlayers()
        ) as T
    }
}
