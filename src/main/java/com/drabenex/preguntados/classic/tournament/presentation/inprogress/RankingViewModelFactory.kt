package com.drabenex.preguntados.classic.tournament.presentation.inprogress

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule

/**
 * The in-progress ranking's view model, scoped to the activity: a given summary is shown as it is,
 * none makes it load one.
 */
object RankingViewModelFactory {

    fun create(activity: FragmentActivity, summary: TournamentSummary?): RankingViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                RankingViewModel(TournamentModule.INSTANCE.`getTournamentSummary$classic_tournament_release`(activity), summary))!!
        }).get(RankingViewModel::class.java)
}
