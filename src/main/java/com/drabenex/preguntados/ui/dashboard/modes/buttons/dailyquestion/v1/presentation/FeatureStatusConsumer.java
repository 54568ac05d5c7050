/*
 * Success callback for the feature status subscription made in onViewReady. It casts each emitted
 * item to FeatureStatusEvent and passes it to the presenter's handleFeatureStatus.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

final class FeatureStatusConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    FeatureStatusConsumer(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        onFeatureStatus((FeatureStatusEvent) obj);
    }

    public final void onFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        this.presenter.handleFeatureStatus(featureStatusEvent);
    }
}
