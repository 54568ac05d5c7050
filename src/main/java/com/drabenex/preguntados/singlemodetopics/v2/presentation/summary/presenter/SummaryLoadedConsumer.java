package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.d.f_2;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;

import d.l;

/**
 * Unpacks the pair built by SummaryAttemptsZipper. The first element is the Summary and the second
 * is the PlayerAttempts.
 */
final class SummaryLoadedConsumer<T> implements f_2 {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object result) {
        this.onSummaryResult((l) result);
    }

    public final void onSummaryResult(l summaryAndAttempts) {
        presenter.onSummaryLoaded((Summary) summaryAndAttempts.a(), (PlayerAttempts) summaryAndAttempts.b());
    }

    SummaryLoadedConsumer(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
