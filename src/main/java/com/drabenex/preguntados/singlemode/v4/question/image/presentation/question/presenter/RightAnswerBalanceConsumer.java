/*
 * Subscriber of the presenter's right-answer balance query: each Long balance is wrapped in a
 * RightAnswerBalanceAction and reaches the view only if the view is active when it arrives.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Consumer;

final class RightAnswerBalanceConsumer<T> implements Consumer<Long> {
    final SingleModeQuestionWithImagePresenter presenter;

    RightAnswerBalanceConsumer(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    @Override
    public final void accept(Long balance) {
        this.presenter.withActiveView(new RightAnswerBalanceAction(this, balance));
    }
}
