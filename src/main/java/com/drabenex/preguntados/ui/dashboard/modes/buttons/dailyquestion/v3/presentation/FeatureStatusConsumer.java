package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import c.b.d.f_2;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

/**
 * Forwards every feature status event to the presenter, which chooses between a toggle lookup and
 * hiding.
 */
final class FeatureStatusConsumer<T> implements f_2<FeatureStatusEvent> {
    final DailyQuestionButtonPresenter presenter;

    public final void accept(final FeatureStatusEvent it) {
        this.presenter.handleFeatureStatus(it);
    }

FeatureStatusConsumer(final DailyQuestionButtonPresenter presenter) {
    this.presenter = presenter;
}
}
