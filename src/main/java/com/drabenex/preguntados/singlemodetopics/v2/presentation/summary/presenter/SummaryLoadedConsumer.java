/*
 * Success callback for loadSummary. It unpacks the Pair built by SummaryAttemptsZipper, taking the
 * first element as Summary and the second as PlayerAttempts. It hands both to
 * SummaryPresenter.onSummaryLoaded, which draws the screen and may open follow-up popups.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;

import kotlin.Pair;

final class SummaryLoadedConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object result) {
        this.onSummaryResult((Pair) result);
    }

    public final void onSummaryResult(Pair summaryAndAttempts) {
        presenter.onSummaryLoaded((Summary) summaryAndAttempts.getFirst(), (PlayerAttempts) summaryAndAttempts.getSecond());
    }

    SummaryLoadedConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
