/*
 * Builds the game view model from the infrastructure Factory, passing the given context and
 * session configuration to the leave and popup tracking actions.
 */
package com.drabenex.preguntados.survival.v2.presentation.game

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

class GameViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not checked: any requested class gets a GameViewModel through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GameViewModel(
            gameErrorSubject = Factory.gameErrorSubject,
            leaveGame = Factory.createLeaveGame(context, sessionConfiguration),
            observeGameEvents = Factory.createObserveGameEvents(),
            trackErrorPopupShown = Factory.createTrackPopupErrorShown(context)
        ) as T
}
