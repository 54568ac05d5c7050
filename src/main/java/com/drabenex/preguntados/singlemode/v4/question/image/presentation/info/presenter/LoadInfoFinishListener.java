/*
 * RxJava Action that, when the info load finishes, asks the presenter to run a hide-loading action
 * built around the same presenter.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.functions.Action;

final class LoadInfoFinishListener implements Action {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void run() {
        this.presenter.runOnView(new HideLoadingAction(new HideLoadingOnFinish(this.presenter)));
    }

    LoadInfoFinishListener(SingleModeInfoPresenter singleModeInfoPresenter) {
        this.presenter = singleModeInfoPresenter;
    }
}
