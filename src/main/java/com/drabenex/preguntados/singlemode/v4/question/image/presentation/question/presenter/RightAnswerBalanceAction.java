/*
 * View update that RightAnswerBalanceConsumer hands to withActiveView, showing the right-answer
 * balance it captured once it is invoked with the active view.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RightAnswerBalanceAction extends Lambda<Unit> implements Function1<SingleModeQuestionWithImageFragmentContract.View, Unit> {
    final Long balance;
    final RightAnswerBalanceConsumer consumer;

    public final void showRightAnswerBalance(SingleModeQuestionWithImageFragmentContract.View it) {
        // The argument is ignored; the view comes from the consumer's presenter, which is the same
        // object withActiveView passes.
        SingleModeQuestionWithImageFragmentContract.View view = this.consumer.presenter.view;
        // longValue unboxes the captured Long before it is handed to the view.
        view.showRightAnswerBalance(this.balance.longValue());
    }

    RightAnswerBalanceAction(RightAnswerBalanceConsumer rightAnswerBalanceConsumer, Long balance) {
        super(1);
        this.consumer = rightAnswerBalanceConsumer;
        this.balance = balance;
    }

    @Override
    public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        showRightAnswerBalance(view);
        return Unit.INSTANCE;
    }
}
