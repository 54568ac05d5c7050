package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Failure callback. Any error, whatever its type, only raises the view model's error flag, and the
 * throwable is dropped.
 */
final class ErrorHandler extends n implements b_2 {
    final WelcomeViewModel viewModel;

    ErrorHandler(WelcomeViewModel welcomeViewModel) {
        super(1);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public Object a(Object o) {
        invoke((Throwable) o);
        return u.a;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        this.viewModel.notifyError();
    }
}
