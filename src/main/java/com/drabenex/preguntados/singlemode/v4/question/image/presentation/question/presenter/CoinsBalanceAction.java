/*
 * Deferred view update that CoinsConsumer hands to the presenter's withActiveView: once invoked
 * with the active view, it shows the quantity of the Coins value it captured.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CoinsBalanceAction extends Lambda<Unit> implements Function1<SingleModeQuestionWithImageFragmentContract.View, Unit> {
    final Coins coins;
    final CoinsConsumer consumer;

    /**
     * The argument is ignored and the view is reached through the consumer's presenter;
     * withActiveView passes that same view, so both routes show the balance on one screen.
     */
    public final void showCoinsBalance(SingleModeQuestionWithImageFragmentContract.View it) {
        SingleModeQuestionWithImageFragmentContract.View view = this.consumer.presenter.view;
        view.showCoinsBalance(this.coins.getQuantity());
    }

    CoinsBalanceAction(CoinsConsumer coinsConsumer, Coins coins) {
        super(1);
        this.consumer = coinsConsumer;
        this.coins = coins;
    }

    @Override
    public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        showCoinsBalance(view);
        return Unit.INSTANCE;
    }
}
