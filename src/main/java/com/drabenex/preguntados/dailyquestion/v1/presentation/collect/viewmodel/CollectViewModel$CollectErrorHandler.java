package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import d.d.a.b_2;
import d.d.b.n;
import d.u;

/**
 * The throwable's type and content are ignored. Every collect failure becomes the same error
 * event.
 */
final class CollectViewModel$CollectErrorHandler extends n implements b_2<Throwable, u> {
    final CollectViewModel viewModel;

    @Override
    public u a(Throwable throwable) {
        handleError(throwable);
        return u.a;
    }

    public final void handleError(Throwable throwable) {
        this.viewModel.showError();
    }

    CollectViewModel$CollectErrorHandler(CollectViewModel collectViewModel) {
        super(1);
        this.viewModel = collectViewModel;
    }
}
