package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;

import d.d.a.b_2;
import d.d.b.n;
import d.u;

/**
 * Forwards each successful collect result to the view model, which publishes it, credits the
 * reward and remembers it for analytics.
 */
final class CollectViewModel$CollectSuccessHandler extends n implements b_2<CollectRewardResult, u> {
    final CollectViewModel viewModel;

    CollectViewModel$CollectSuccessHandler(CollectViewModel collectViewModel) {
        super(1);
        this.viewModel = collectViewModel;
    }

    @Override
    public u a(CollectRewardResult collectRewardResult) {
        handleSuccess(collectRewardResult);
        return u.a;
    }

    public final void handleSuccess(CollectRewardResult collectRewardResult) {
        this.viewModel.handleCollectResult(collectRewardResult);
    }
}
