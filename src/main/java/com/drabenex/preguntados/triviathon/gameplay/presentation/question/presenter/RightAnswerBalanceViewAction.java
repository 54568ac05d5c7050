package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Shows the balance captured at construction. Unboxing it means a null balance would throw here
 * instead of reaching the view.
 */
final class RightAnswerBalanceViewAction extends n_2 implements l_2<QuestionContract.View, y> {
    final Long balance;
    final RightAnswerBalanceConsumer consumer;

    public RightAnswerBalanceViewAction(RightAnswerBalanceConsumer rightAnswerBalanceConsumer, Long balance) {
        super(1);
        this.consumer = rightAnswerBalanceConsumer;
        this.balance = balance;
    }

    @Override
    public y invoke(QuestionContract.View view) {
        handle(view);
        return y.a;
    }

    public final void handle(QuestionContract.View view) {
        QuestionContract.View presenterView = this.consumer.presenter.view;
        Long currentBalance = this.balance;
        presenterView.showRightAnswerBalance(currentBalance.longValue());
    }
}
