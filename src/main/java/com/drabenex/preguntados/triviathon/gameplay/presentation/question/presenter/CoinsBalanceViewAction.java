/*
 * Carries one coin balance to the question view. The presenter invokes it with its view, it shows
 * the balance's quantity, and it returns Unit as the Kotlin function type requires.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.Coins;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class CoinsBalanceViewAction extends Lambda<Unit> implements Function1<QuestionContract.View, Unit> {
    final Coins coins;
    final CoinsBalanceConsumer consumer;

    public CoinsBalanceViewAction(CoinsBalanceConsumer coinsBalanceConsumer, Coins coins) {
        super(1);
        this.consumer = coinsBalanceConsumer;
        this.coins = coins;
    }

    @Override
    public Unit invoke(QuestionContract.View view) {
        handle(view);
        return Unit.INSTANCE;
    }

    public final void handle(QuestionContract.View view) {
        // Reaches the view through the consumer's presenter, not the argument. Both are the same
        // object, because runIfViewActive passes the presenter's own view.
        this.consumer.presenter.view.showCoinsBalance(this.coins.getQuantity());
    }
}
