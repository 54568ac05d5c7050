/*
 * Carries one right-answer balance to the question view. The presenter invokes it with its view,
 * and it shows the balance, returning Unit as the Kotlin function type requires.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class RightAnswerBalanceViewAction extends Lambda<Unit> implements Function1<QuestionContract.View, Unit> {
    final Long balance;
    final RightAnswerBalanceConsumer consumer;

    public RightAnswerBalanceViewAction(RightAnswerBalanceConsumer rightAnswerBalanceConsumer, Long balance) {
        super(1);
        this.consumer = rightAnswerBalanceConsumer;
        this.balance = balance;
    }

    @Override
    public Unit invoke(QuestionContract.View view) {
        handle(view);
        return Unit.INSTANCE;
    }

    public final void handle(QuestionContract.View view) {
        QuestionContract.View presenterView = this.consumer.presenter.view;
        Long currentBalance = this.balance;
        // Unboxes the stored Long for the view's primitive parameter. An RxJava 2 Single cannot
        // emit null, so the value from fetchRightAnswerBalance is always present.
        presenterView.showRightAnswerBalance(currentBalance.longValue());
    }
}
