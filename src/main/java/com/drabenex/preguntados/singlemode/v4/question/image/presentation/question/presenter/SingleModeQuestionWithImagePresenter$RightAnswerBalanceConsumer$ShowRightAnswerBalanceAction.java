/*
 * Shows a right-answer balance on the view. RightAnswerBalanceConsumer captures each received Long
 * in a new instance and routes it through withActiveView, whose invocation passes a view in.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction extends Lambda implements Function1 {
    final SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer consumer;
    /**
     * The boxed Long is handed unchanged to showRightAnswerBalance, so a null here is passed on as
     * it is.
     */
    final Long balance;

    public SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction(SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer consumer, Long balance) {
        super(1);
        this.consumer = consumer;
        this.balance = balance;
    }

    @Override
    public Object invoke(Object value) {
        // Returns Unit.INSTANCE because Function1 needs an object result.
        this.showRightAnswerBalanceOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return Unit.INSTANCE;
    }

    public final void showRightAnswerBalanceOnView(SingleModeQuestionWithImageFragmentContract.View it) {
        consumer.presenter.view.showRightAnswerBalance(balance);
    }

}
