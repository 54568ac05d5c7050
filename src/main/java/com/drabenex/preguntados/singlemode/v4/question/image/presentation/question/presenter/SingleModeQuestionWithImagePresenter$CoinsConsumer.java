/*
 * Receives each Coins value emitted to it and wraps it in a ShowCoinsBalanceAction, which it
 * passes to the presenter's withActiveView so the balance reaches the view.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;

import io.reactivex.functions.Consumer;

final class SingleModeQuestionWithImagePresenter$CoinsConsumer implements Consumer<Coins> {
    final SingleModeQuestionWithImagePresenter presenter;

    SingleModeQuestionWithImagePresenter$CoinsConsumer(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }

    @Override
    public final void accept(Coins it) {
        // A new action is built for each emission, so each one carries its own Coins value.
        SingleModeQuestionWithImagePresenter$CoinsConsumer$ShowCoinsBalanceAction action = new SingleModeQuestionWithImagePresenter$CoinsConsumer$ShowCoinsBalanceAction(this, it);
        presenter.withActiveView(action);
    }
}
