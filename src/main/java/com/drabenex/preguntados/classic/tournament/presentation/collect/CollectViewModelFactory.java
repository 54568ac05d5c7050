/*
 * Singleton entry point that returns a CollectViewModel scoped to the given activity, built by
 * TournamentSummaryViewModelFactory from the supplied summary.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

public final class CollectViewModelFactory {

    public static final CollectViewModelFactory INSTANCE = new CollectViewModelFactory();

    private CollectViewModelFactory() {
    }

    public final CollectViewModel create(FragmentActivity activity, TournamentSummary summary) {
        ViewModelProvider.Factory viewModelFactory = createFactory(activity, summary);
        // If a CollectViewModel already exists for this activity, ViewModelProviders returns it.
        // The factory is then not used, and the summary passed on this call is ignored.
        return ViewModelProviders.of(activity, viewModelFactory)
                .get(CollectViewModel.class);
    }

    private ViewModelProvider.Factory createFactory(Context context, TournamentSummary summary) {
        return new TournamentSummaryViewModelFactory(context, summary);
    }
}
