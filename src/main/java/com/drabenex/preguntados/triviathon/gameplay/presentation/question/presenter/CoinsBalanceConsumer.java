/*
 * Receives each coin balance the presenter's coin subscription emits and, only while the view is
 * active, hands it to a view action that shows the quantity.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.Coins;

import io.reactivex.functions.Consumer;
final class CoinsBalanceConsumer<T> implements Consumer<Coins> {
    final QuestionPresenter presenter;

    public CoinsBalanceConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(Coins coins) {
        this.presenter.runIfViewActive(new CoinsBalanceViewAction(this, coins));
    }
}
