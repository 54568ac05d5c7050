/*
 * RxJava subscribe hook for the game-info request: on subscription it asks the presenter to show
 * loading, which happens only if the view is active.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class GameInfoLoadingOnSubscribe<T> implements Consumer<Disposable> {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void accept(Disposable it) {
        this.presenter.runOnView(new GameInfoLoadingAction(this));
    }

    GameInfoLoadingOnSubscribe(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
