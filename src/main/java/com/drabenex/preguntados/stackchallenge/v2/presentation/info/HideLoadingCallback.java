/*
 * Zero-argument callback that hides the loading indicator, reaching the view through the presenter
 * held by its owning finish action, then returns Unit.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingCallback extends Lambda<Unit> implements Function0<Unit> {

    final HideLoadingOnFinishAction onFinishAction;

    HideLoadingCallback(HideLoadingOnFinishAction onFinishAction) {
        // Declares an arity of zero, matching Function0.
        super(0);
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final Unit invoke() {
        onFinishAction.presenter.view.hideLoading();
        return Unit.INSTANCE;
    }

}
