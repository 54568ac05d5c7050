/*
 * Receives each game error code that passes RightAnswerErrorFilter in observeGameErrors and calls
 * onNextRound, which blocks answers, sets the first RoundCountdown field to true and adds one to
 * its right-answer count; the code itself is not used.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoundViewModel$GameErrorListener extends Lambda implements Function1 {
    final RoundViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        onGameError((Long) o);
        return Unit.INSTANCE;
    }

    public final void onGameError(Long it) {
        RoundViewModel.access$onNextRound(viewModel);
    }

    RoundViewModel$GameErrorListener(RoundViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
