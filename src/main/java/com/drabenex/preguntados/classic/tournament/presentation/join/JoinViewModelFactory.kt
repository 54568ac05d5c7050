/*
 * Gets the activity-scoped JoinViewModel, building it on the first request with the module's join
 * action and analytics. Later calls from the same activity get the stored instance.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule

/**
 * The activity is both the ViewModel owner and the context of the join action and analytics.
 */
object JoinViewModelFactory {

    fun create(activity: FragmentActivity): JoinViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            // Only a JoinViewModel is ever built, so the cast holds when the requested class is
            // JoinViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = JoinViewModel(
                TournamentModule.INSTANCE.`joinTournament$classic_tournament_release`(activity),
                TournamentModule.INSTANCE.provideAnalytics(activity)
            ) as T
        }).get(JoinViewModel::class.java)
}
