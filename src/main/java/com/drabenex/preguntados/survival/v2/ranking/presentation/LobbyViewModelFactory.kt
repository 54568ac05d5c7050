/*
 * Builds LobbyViewModel from the application context and the session configuration. Each
 * dependency is wired through one of two factory objects: the ranking infrastructure Factory, or
 * the survival infrastructure Factory written out in full. create ignores modelClass and always
 * returns a LobbyViewModel, cast unchecked to T, so it must only be asked for that class.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory

class LobbyViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LobbyViewModel(
            Factory.createFindRankingStatus(context, sessionConfiguration),
            com.drabenex.preguntados.survival.v2.infrastructure.Factory.createAnalytics(context),
            Factory.createUserEvents(context),
            Factory.createGameClock().clock,
            com.drabenex.preguntados.survival.v2.infrastructure.Factory.createTrackPopupErrorShown(context)
        ) as T
    }

}
