/*
 * Supplies ViewModelProvider with a CollectViewModel. Its dependencies come from TournamentModule
 * using the stored context, and the stored summary, possibly null, is passed through unchanged.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;

public final class TournamentSummaryViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;
    private final TournamentSummary tournamentSummary;

    /**
     * Package-private, so only classes in this package, such as CollectViewModelFactory, can
     * create it.
     */
    TournamentSummaryViewModelFactory(Context context, TournamentSummary tournamentSummary) {
        this.context = context;
        this.tournamentSummary = tournamentSummary;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever modelClass is requested, this builds a CollectViewModel and casts it unchecked,
        // so the factory suits only requests for that class.
        return (T) new CollectViewModel(
                TournamentModule.INSTANCE.collectReward$classic_tournament_release(context),
                TournamentModule.INSTANCE.getTournamentSummary$classic_tournament_release(context),
                tournamentSummary,
                TournamentModule.INSTANCE.getPlayerCredentials$classic_tournament_release(),
                TournamentModule.INSTANCE.createAccreditRewards(),
                TournamentModule.INSTANCE.provideAnalytics(context)
        );
    }
}
