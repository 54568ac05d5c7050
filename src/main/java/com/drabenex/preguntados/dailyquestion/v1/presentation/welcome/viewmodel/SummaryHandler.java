package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Success callback that hands each loaded summary to the view model unchanged.
 */
final class SummaryHandler extends n implements b_2 {
    final WelcomeViewModel viewModel;

    SummaryHandler(WelcomeViewModel welcomeViewModel) {
        super(1);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public Object a(Object o) {
        invoke((Summary) o);
        return u.a;
    }

    public final void invoke(Summary summary) {
        // A null summary fails this check instead of being posted.
        Intrinsics.checkParameterIsNotNull(summary, "it");
        this.viewModel.postSummary(summary);
    }
}
