/*
 * onSuccess handler for the ranking summary request. It stores the loaded TournamentSummary in
 * RankingViewModel's summary LiveData, going through the static accessor because that field is
 * private.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingViewModel$a extends Lambda implements Function1 {
    final RankingViewModel viewModel;

    public final void onSuccess(TournamentSummary tournamentSummary) {
        // Throws on a null result before the LiveData is touched.
        Intrinsics.checkParameterIsNotNull(tournamentSummary, "it");
        RankingViewModel.summaryOf(viewModel).setValue(tournamentSummary);
    }

    RankingViewModel$a(RankingViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((TournamentSummary) obj);
        return Unit.INSTANCE;
    }
}
