/*
 * ViewModelProvider factory that builds a TournamentSummaryViewModel, taking its
 * GetTournamentSummary action from TournamentModule for the stored activity.
 */
package com.drabenex.preguntados.classic.tournament.presentation.summary;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;

public final class TournamentSummaryViewModelFactory$createFactory$1 implements ViewModelProvider.Factory {
    final FragmentActivity activity;

    TournamentSummaryViewModelFactory$createFactory$1(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and a TournamentSummaryViewModel is always returned, so the
        // unchecked cast holds only when the provider asks for that class, as
        // TournamentSummaryViewModelFactory.create does.
        return (T) new TournamentSummaryViewModel(TournamentModule.INSTANCE.getTournamentSummary$classic_tournament_release(activity));
    }
}
