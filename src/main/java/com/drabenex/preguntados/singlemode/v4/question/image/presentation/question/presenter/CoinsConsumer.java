/*
 * Receives each Coins value from the presenter's coins subscription and wraps it in a
 * CoinsBalanceAction, so the balance reaches the view only if the view is active when the value
 * arrives.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;

import io.reactivex.functions.Consumer;

final class CoinsConsumer<T> implements Consumer<Coins> {
    final SingleModeQuestionWithImagePresenter presenter;

    CoinsConsumer(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    @Override
    public final void accept(Coins coins) {
        this.presenter.withActiveView(new CoinsBalanceAction(this, coins));
    }
}
