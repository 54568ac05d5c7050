/*
 * onError handler for the ranking summary request. The throwable is posted to RankingViewModel's
 * error LiveData, and the summary value is left as it was.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankingViewModel$b extends Lambda implements Function1 {
    final RankingViewModel viewModel;

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        viewModel.getError().setValue(throwable);
    }

    RankingViewModel$b(RankingViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
