package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import k.a.j0.b;
import io.reactivex.functions.Consumer;

/**
 * Shows the loading indicator when sending answers starts, through withActiveView. The received
 * subscription is ignored.
 */
final class LoadingStartConsumer<T> implements Consumer<b> {
    final SingleModeQuestionWithImagePresenter presenter;

    LoadingStartConsumer(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    @Override
    public final void accept(b it) {
        this.presenter.withActiveView(new ShowLoadingAction(this));
    }
}
