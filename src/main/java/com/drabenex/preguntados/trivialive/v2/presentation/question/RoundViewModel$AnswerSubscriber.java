/*
 * Runs when the answer request built in RoundViewModel.answer is subscribed, before any result
 * arrives, and hands the chosen answer id to onAnswerSelected; the Disposable it receives is not
 * used.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class RoundViewModel$AnswerSubscriber<T> implements Consumer {
    final RoundViewModel viewModel;
    final int answerId;

    @Override
    public void accept(Object o) {
        accept((Disposable) o);
    }

    public final void accept(Disposable it) {
        RoundViewModel.access$onAnswerSelected(viewModel, answerId);
    }

    RoundViewModel$AnswerSubscriber(RoundViewModel viewModel, int answerId) {
        this.viewModel = viewModel;
        this.answerId = answerId;
    }
}
