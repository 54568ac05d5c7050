/*
 * Success callback for the renewal chain. It receives the summary and player attempts zipped by
 * SummaryAttemptsZipper. It passes them, with the category and price captured when renewal began,
 * to SummaryPresenter.onAttemptsRenewed, which tracks a successful renewal and redraws the screen.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import kotlin.Pair;

final class RenewResultConsumer<T> implements Consumer {
    final SummaryPresenter presenter;
    /**
     * Captured per call and final, so the result is reported for the renewal that produced it even
     * if the presenter's currentCategory changes later.
     */
    final Category category;
    final Price price;

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        this.onRenewResult((Pair<Summary, PlayerAttempts>) result);
    }

    public final void onRenewResult(Pair<Summary, PlayerAttempts> summaryAndAttempts) {
        presenter.onAttemptsRenewed(summaryAndAttempts, category, price);
    }

    RenewResultConsumer(SummaryPresenter presenter, Category category, Price price) {
        this.presenter = presenter;
        this.category = category;
        this.price = price;
    }
}
