package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadNextQuestion. The throwable is neither logged nor inspected.
 */
final class GameErrorConsumer<T> implements Consumer<Throwable> {
    final SingleModeQuestionWithImagePresenter presenter;

    GameErrorConsumer(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    // When the next question can't be loaded, the answers are sent and the returned game is loaded again.
    @Override
    public final void accept(Throwable throwable) {
        this.presenter.sendAllAnswers(new GameLoadedAction(this));
    }
}
