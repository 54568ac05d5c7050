/*
 * One-argument callback that hides the loading indicator; CreateGameHideLoadingAction hands it to
 * runIfViewActive when the create-game request finishes.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CreateGameHideLoading extends Lambda implements Function1 {
    final CreateGameHideLoadingAction action;

    CreateGameHideLoading(CreateGameHideLoadingAction action) {
        super(1);
        this.action = action;
    }

    public final void runHideLoading(SingleModeInfoContract.View it) {
        // The argument is ignored; the view is reached through the action's presenter, which is
        // the same view runIfViewActive passes in.
        this.action.presenter.view.hideLoading();
    }

    public Object invoke(Object view) {
        this.runHideLoading((SingleModeInfoContract.View) view);
        return Unit.INSTANCE;
    }
}
