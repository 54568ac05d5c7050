/*
 * Singleton entry point that returns the activity-scoped TournamentSummaryViewModel, building it
 * through a new factory only when the activity does not hold one yet.
 */
package com.drabenex.preguntados.classic.tournament.presentation.summary;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public final class TournamentSummaryViewModelFactory {

    public static final TournamentSummaryViewModelFactory INSTANCE = new TournamentSummaryViewModelFactory();

    private TournamentSummaryViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(FragmentActivity activity) {
        return new TournamentSummaryViewModelFactory$createFactory$1(activity);
    }

    public final TournamentSummaryViewModel create(FragmentActivity activity) {
        // The provider is tied to the activity, so repeated calls, including calls after a
        // configuration change, return the same instance, and the new factory then goes unused.
        ViewModel viewModel = ViewModelProviders.of(activity, createFactory(activity)).get(TournamentSummaryViewModel.class);
        return (TournamentSummaryViewModel) viewModel;
    }
}
