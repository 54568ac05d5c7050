/*
 * Error callback of the banner-segments request that drops the error. The banner still starts,
 * because the presenter's doAfterTerminate step also runs on failure.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((Throwable) o);
    }

    public final void accept(Throwable error) {
        // Errors while loading banner segments are ignored
    }

    IgnoreErrorConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
