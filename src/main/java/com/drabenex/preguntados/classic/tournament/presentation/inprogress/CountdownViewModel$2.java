/*
 * onNext handler for the countdown interval. The tick value is ignored, and each tick only
 * triggers a refresh of the CountdownViewModel state. invoke returns Unit to satisfy Function1.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CountdownViewModel$2 extends Lambda implements Function1 {
    final CountdownViewModel viewModel;

    public final void onTick(Long tick) {
        CountdownViewModel.refresh(viewModel);
    }

    CountdownViewModel$2(CountdownViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onTick((Long) obj);
        return Unit.INSTANCE;
    }
}
