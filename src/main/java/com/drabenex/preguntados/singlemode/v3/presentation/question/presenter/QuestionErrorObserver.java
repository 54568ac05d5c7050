/*
 * Error consumer for the first question load: any Throwable, without being logged, makes the
 * presenter show the unknown-error message and close the view.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

final class QuestionErrorObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        showUnknownError((Throwable) it);
    }

    public final void showUnknownError(Throwable it) {
        presenter.showUnknownErrorAndClose();
    }

    QuestionErrorObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
