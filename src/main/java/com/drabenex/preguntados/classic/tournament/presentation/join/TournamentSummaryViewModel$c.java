/*
 * onError handler for the join screen's summary request. It moves the status to FAILED and leaves
 * any earlier summary value unchanged. The throwable itself is not stored.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TournamentSummaryViewModel$c extends Lambda implements Function1 {
    final TournamentSummaryViewModel viewModel;

    public final void onFailure(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        TournamentSummaryViewModel.statusOf(viewModel).setValue(TournamentJoinStatus.FAILED);
    }

    TournamentSummaryViewModel$c(TournamentSummaryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onFailure((Throwable) obj);
        return Unit.INSTANCE;
    }
}
