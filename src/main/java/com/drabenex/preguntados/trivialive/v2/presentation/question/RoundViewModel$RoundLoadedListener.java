/*
 * Next-item handler for the finishRound stream subscribed in observeRightAnswer: each FinishRound2
 * it receives goes to publishRound, which turns the round's answers into an id-to-text map and
 * posts a new QuestionState to the question LiveData.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoundViewModel$RoundLoadedListener extends Lambda implements Function1 {
    final RoundViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        onRoundLoaded((FinishRound2) o);
        return Unit.INSTANCE;
    }

    public final void onRoundLoaded(FinishRound2 it) {
        RoundViewModel.access$publishRound(viewModel, it);
    }

    RoundViewModel$RoundLoadedListener(RoundViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
