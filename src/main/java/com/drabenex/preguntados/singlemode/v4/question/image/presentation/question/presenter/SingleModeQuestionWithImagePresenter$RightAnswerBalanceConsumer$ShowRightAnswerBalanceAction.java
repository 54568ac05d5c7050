package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import g.f0.c.b_2;
import g.f0.d.n;
import g.y;

/**
 * Keeps the balance captured when it was emitted and shows it on the presenter's view. The
 * argument from doIfViewIsActive is that same view and is not used.
 */
final class SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction extends n implements b_2 {
    final SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer consumer;
    final Long balance;

    public SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction(SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer consumer, Long balance) {
        super(1);
        this.consumer = consumer;
        this.balance = balance;
    }

    @Override
    public Object invoke(Object value) {
        this.showRightAnswerBalanceOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return y.a;
    }

    public final void showRightAnswerBalanceOnView(SingleModeQuestionWithImageFragmentContract.View it) {
        consumer.presenter.view.showRightAnswerBalance(balance);
    }

}
