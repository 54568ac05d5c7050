/*
 * onSuccess handler for the join screen's summary request. It stores the summary and marks the
 * load as successful, writing both through the ViewModel's static accessors.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TournamentSummaryViewModel$b extends Lambda implements Function1 {
    final TournamentSummaryViewModel viewModel;

    public final void onSuccess(TournamentSummary tournamentSummary) {
        TournamentSummaryViewModel.summaryOf(viewModel).setValue(tournamentSummary);
        // The summary is set before the status, so an observer reacting to SUCCESS already finds
        // the new summary in the summary LiveData.
        TournamentSummaryViewModel.statusOf(viewModel).setValue(TournamentJoinStatus.SUCCESS);
    }

    TournamentSummaryViewModel$b(TournamentSummaryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((TournamentSummary) obj);
        return Unit.INSTANCE;
    }
}
