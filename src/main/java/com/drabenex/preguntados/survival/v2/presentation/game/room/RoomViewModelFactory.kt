/*
 * Builds a RoomViewModel from use cases, analytics and the shared game error subject supplied by
 * Factory, passing the same session configuration directly and into the leave-game action.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.room

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

class RoomViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: whatever type is requested, a RoomViewModel is built and
        // cast to T.
        return RoomViewModel(
            Factory.createObserveRoomStatusChange(),
            sessionConfiguration,
            Factory.createObserveGameEvents(),
            Factory.createLeaveGame(context, sessionConfiguration),
            Factory.createAnalytics(context),
            Factory.gameErrorSubject
        ) as T
    }

}
