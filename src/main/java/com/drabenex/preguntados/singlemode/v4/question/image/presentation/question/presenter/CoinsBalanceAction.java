package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import kotlin.Unit;

/**
 * Holds the Coins from one emission and shows its quantity on the presenter's view. The view
 * argument is ignored, since withActiveView passes that same view.
 */
final class CoinsBalanceAction extends n_2 implements l_2<SingleModeQuestionWithImageFragmentContract.View, y> {
    final Coins coins;
    final CoinsConsumer consumer;

    public final void showCoinsBalance(SingleModeQuestionWithImageFragmentContract.View it) {
        SingleModeQuestionWithImageFragmentContract.View view = this.consumer.presenter.view;
        Coins coins = this.coins;
        view.showCoinsBalance(coins.getQuantity());
    }

    CoinsBalanceAction(CoinsConsumer coinsConsumer, Coins coins) {
        super(1);
        this.consumer = coinsConsumer;
        this.coins = coins;
    }

    @Override
    public y invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        showCoinsBalance(view);
        return Unit.INSTANCE;
    }
}
