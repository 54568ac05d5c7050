/*
 * Wraps WelcomeViewModel.postSummary as a one-argument Kotlin function so a successful daily
 * question load hands its Summary straight to the view model.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SummaryHandler extends Lambda implements Function1 {
    final WelcomeViewModel viewModel;

    SummaryHandler(WelcomeViewModel welcomeViewModel) {
        super(1);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public Object invoke(Object summary) {
        // The generic entry point casts its argument to Summary and returns Unit, which Function1
        // callers expect.
        invoke((Summary) summary);
        return Unit.INSTANCE;
    }

    public final void invoke(Summary summary) {
        Intrinsics.checkParameterIsNotNull(summary, "it");
        this.viewModel.postSummary(summary);
    }
}
