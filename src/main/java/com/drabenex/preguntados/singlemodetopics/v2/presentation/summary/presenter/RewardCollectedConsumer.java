/*
 * Listener for collected goal rewards. Each Reward emitted by the observer triggers
 * SummaryPresenter.loadSummary, so the screen refreshes after a collection; the reward itself is
 * not read.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;

final class RewardCollectedConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object reward) {
        this.onRewardCollected((Reward) reward);
    }

    public final void onRewardCollected(Reward it) {
        presenter.loadSummary();
    }

    RewardCollectedConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
