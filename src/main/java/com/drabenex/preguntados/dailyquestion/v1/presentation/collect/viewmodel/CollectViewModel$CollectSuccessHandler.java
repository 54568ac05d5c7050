/*
 * Serves as the success callback for the collect subscription. It forwards the CollectRewardResult
 * to the view model's handleCollectResult, which publishes the result, credits the reward and
 * remembers it. It returns Unit to satisfy the Kotlin function type.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CollectViewModel$CollectSuccessHandler extends Lambda<Unit> implements Function1<CollectRewardResult, Unit> {
    final CollectViewModel viewModel;

    CollectViewModel$CollectSuccessHandler(CollectViewModel collectViewModel) {
        // The arity of 1 matches invoke's single parameter.
        super(1);
        this.viewModel = collectViewModel;
    }

    @Override
    public Unit invoke(CollectRewardResult collectRewardResult) {
        handleSuccess(collectRewardResult);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(CollectRewardResult collectRewardResult) {
        this.viewModel.handleCollectResult(collectRewardResult);
    }
}
