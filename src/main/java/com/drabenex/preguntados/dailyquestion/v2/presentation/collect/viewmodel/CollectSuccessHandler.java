/*
 * Adapts a one-argument callback to the view model's success path, passing the reward result from
 * the collect request on so it is published and credited.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CollectSuccessHandler extends Lambda implements Function1 {
    final CollectViewModel viewModel;

    CollectSuccessHandler(CollectViewModel collectViewModel) {
        super(1);
        this.viewModel = collectViewModel;
    }

    @Override
    public Object invoke(Object collectRewardResult) {
        // The argument is cast without a check, so anything other than a CollectRewardResult
        // throws ClassCastException here.
        onSuccess((CollectRewardResult) collectRewardResult);
        return Unit.INSTANCE;
    }

    public final void onSuccess(CollectRewardResult it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.viewModel.handleCollectResult(it);
    }
}
