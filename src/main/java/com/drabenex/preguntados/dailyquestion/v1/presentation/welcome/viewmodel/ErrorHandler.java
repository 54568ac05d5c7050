/*
 * Turns a load failure into a one-argument Kotlin function: the Throwable itself is discarded and
 * only WelcomeViewModel.notifyError runs.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ErrorHandler extends Lambda implements Function1 {
    final WelcomeViewModel viewModel;

    ErrorHandler(WelcomeViewModel welcomeViewModel) {
        super(1);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public Object invoke(Object error) {
        // The generic entry point casts its argument and returns Unit so Function1 callers get a
        // value back.
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        this.viewModel.notifyError();
    }
}
