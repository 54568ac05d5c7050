/*
 * Error consumer for sending answers: the Throwable goes to the presenter's handleError, which
 * logs it, then shows the unknown error and closes the view.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

final class SendAnswersErrorObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        handleError((Throwable) it);
    }

    public final void handleError(Throwable it) {
        presenter.handleError(it);
    }

    SendAnswersErrorObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
