/*
 * Subscribe hook for the join screen's summary request. On subscription, it sets the
 * TournamentSummaryViewModel status to IN_PROGRESS, before any result arrives.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class TournamentSummaryViewModel$a<T> implements Consumer {
    final TournamentSummaryViewModel viewModel;

    @Override
    public void accept(Object obj) {
        onLoading((Disposable) obj);
    }

    public final void onLoading(Disposable disposable) {
        TournamentSummaryViewModel.statusOf(viewModel).setValue(TournamentJoinStatus.IN_PROGRESS);
    }

    TournamentSummaryViewModel$a(TournamentSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
