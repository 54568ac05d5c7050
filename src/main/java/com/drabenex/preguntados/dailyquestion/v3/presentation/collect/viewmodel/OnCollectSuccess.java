/*
 * Success callback for the collect subscription in CollectViewModel.selectReward: it casts the
 * emitted value to CollectRewardResult and hands it to onCollectRewardSuccess, returning Unit.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnCollectSuccess extends Lambda implements Function1 {
    final CollectViewModel viewModel;

    OnCollectSuccess(CollectViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object collectRewardResult) {
        // A value of any other type throws ClassCastException here instead of reaching the view
        // model.
        onSuccess((CollectRewardResult) collectRewardResult);
        return Unit.INSTANCE;
    }

    public final void onSuccess(CollectRewardResult it) {
        this.viewModel.onCollectRewardSuccess(it);
    }
}
