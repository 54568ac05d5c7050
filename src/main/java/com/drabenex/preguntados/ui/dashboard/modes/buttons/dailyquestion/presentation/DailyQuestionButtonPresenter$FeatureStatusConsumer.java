/*
 * RxJava callback for each feature status event. It casts the emitted object to
 * FeatureStatusEvent, so any other type throws ClassCastException. It then forwards the event to
 * the presenter, which cancels the previous toggle lookup and then shows or hides the button.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

final class DailyQuestionButtonPresenter$FeatureStatusConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    @Override
    public void accept(Object object) {
        onFeatureStatus((FeatureStatusEvent) object);
    }
    public final void onFeatureStatus(FeatureStatusEvent event) {
        presenter.handleFeatureStatus(event);
    }

    DailyQuestionButtonPresenter$FeatureStatusConsumer(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }
}
