/*
 * Success consumer for loading a question: each emitted value is cast to Question and handed to
 * the presenter, which stores and displays it.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;

final class QuestionObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        showQuestion((Question) it);
    }

    public final void showQuestion(Question it) {
        presenter.showQuestion(it);
    }

    QuestionObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
