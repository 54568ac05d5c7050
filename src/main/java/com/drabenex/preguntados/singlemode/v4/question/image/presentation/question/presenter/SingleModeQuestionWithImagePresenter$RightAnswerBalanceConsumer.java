/*
 * Takes each Long balance emitted to it and wraps it, together with this consumer, in a
 * ShowRightAnswerBalanceAction, which it passes to the presenter's withActiveView for display.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Consumer;

final class SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer implements Consumer<Long> {
    final SingleModeQuestionWithImagePresenter presenter;

    SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }

    @Override
    public final void accept(Long it) {
        // Capturing the value on each emission keeps every action tied to the balance it was built
        // with.
        SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction action = new SingleModeQuestionWithImagePresenter$RightAnswerBalanceConsumer$ShowRightAnswerBalanceAction(this, it);
        presenter.withActiveView(action);
    }
}
