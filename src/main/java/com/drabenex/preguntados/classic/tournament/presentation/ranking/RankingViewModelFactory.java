/*
 * Obtains the activity-scoped RankingViewModel, supplying a factory that builds it from the
 * tournament module's summary action and analytics together with the given summary and
 * credentials. The provider calls the factory only when the activity has no RankingViewModel yet,
 * so for a later create on the same activity the summary passed here is not used and no new fetch
 * starts.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

import kotlin.jvm.internal.Intrinsics;

public final class RankingViewModelFactory {
    public static final RankingViewModelFactory INSTANCE = new RankingViewModelFactory();

    private RankingViewModelFactory() {
    }

    public final RankingViewModel create(FragmentActivity activity, TournamentSummary summary, PlayerCredentials playerCredentials) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(playerCredentials, "playerCredentials");
        ViewModel viewModel = ViewModelProviders.of(activity, createViewModelFactory(activity, summary, playerCredentials)).get(RankingViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…ingViewModel::class.java)");
        return (RankingViewModel) viewModel;
    }

    private final ViewModelProvider.Factory createViewModelFactory(FragmentActivity activity, TournamentSummary summary, PlayerCredentials playerCredentials) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                // The summary may be null, in which case the new view model fetches it itself.
                return (T) new RankingViewModel(TournamentModule.INSTANCE.getTournamentSummary$classic_tournament_release(activity),
                        TournamentModule.INSTANCE.provideAnalytics(activity), summary, playerCredentials);
            }
        };
    }
}
