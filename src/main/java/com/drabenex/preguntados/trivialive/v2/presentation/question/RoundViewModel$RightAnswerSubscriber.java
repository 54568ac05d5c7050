/*
 * Runs when the request built in useRightAnswer2 is subscribed, before its result, and calls
 * onPreviousRound, which unblocks answers, sets the first RoundCountdown field to false and lowers
 * the right-answer count by one.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class RoundViewModel$RightAnswerSubscriber<T> implements Consumer {
    final RoundViewModel viewModel;

    @Override
    public void accept(Object o) {
        accept((Disposable) o);
    }

    public final void accept(Disposable it) {
        RoundViewModel.access$onPreviousRound(viewModel);
    }

    RoundViewModel$RightAnswerSubscriber(RoundViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
