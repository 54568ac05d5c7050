package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import f.b.h0.b_2;
import f.b.j0.f_2;

/**
 * Passed to sendAnswersToApi before the call runs; it shows the loading indicator while the view
 * is active.
 */
final class SingleModeQuestionWithImagePresenter$LoadingConsumer implements f_2<b_2> {
    final SingleModeQuestionWithImagePresenter presenter;

    SingleModeQuestionWithImagePresenter$LoadingConsumer(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }

    @Override
    public final void accept(b_2 it) {
        SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction action = new SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction(this);
        presenter.doIfViewIsActive(action);
    }
}
