/*
 * Shows the loading indicator as a one-argument Kotlin function, which the create-game start
 * listener passes to the presenter's runOnView.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CreateGameLoadingAction extends Lambda implements Function1 {
    final CreateGameStartListener listener;

    public final void showLoading(SingleModeInfoContract.View it) {
        // The view argument is ignored; the call goes through the listener to the presenter's own
        // view field.
        this.listener.presenter.view.showLoading();
    }

    @Override
    public Object invoke(Object view) {
        showLoading((SingleModeInfoContract.View) view);
        return Unit.INSTANCE;
    }

    CreateGameLoadingAction(CreateGameStartListener createGameStartListener) {
        super(1);
        this.listener = createGameStartListener;
    }
}
