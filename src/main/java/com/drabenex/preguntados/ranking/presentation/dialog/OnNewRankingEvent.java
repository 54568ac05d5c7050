package com.drabenex.preguntados.ranking.presentation.dialog;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

/**
 * Hands each observed ranking points event to the view model, which posts it to the dialog.
 */
final class OnNewRankingEvent {
    private final RankingPointsViewModel viewModel;

    OnNewRankingEvent(RankingPointsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void invoke(RankingPointsEvent event) {
        viewModel.postRankingEvent(event);
    }
}
