/*
 * Receives feature status events on the subscriber side and hands each one to the presenter that
 * created it. The presenter then decides the button's visibility.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

final class FeatureStatusConsumer<T> implements Consumer<FeatureStatusEvent> {
    final DailyQuestionButtonPresenter presenter;

    /**
     * Runs once for each event emitted by the status stream.
     */
    public final void accept(final FeatureStatusEvent it) {
        this.presenter.handleFeatureStatus(it);
    }

FeatureStatusConsumer(final DailyQuestionButtonPresenter presenter) {
    this.presenter = presenter;
}
}
