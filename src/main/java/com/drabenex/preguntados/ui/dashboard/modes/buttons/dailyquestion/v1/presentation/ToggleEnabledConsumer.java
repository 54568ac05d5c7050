/*
 * Receives the combined enabled flag from the toggle lookup and shows or hides the button for the
 * feature captured when the lookup started.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.features.core.domain.Feature;

final class ToggleEnabledConsumer<T> implements Consumer {
    final Feature feature;
    final DailyQuestionButtonPresenter presenter;

    ToggleEnabledConsumer(DailyQuestionButtonPresenter presenter, Feature feature) {
        this.presenter = presenter;
        this.feature = feature;
    }

    @Override
    public void accept(Object obj) {
        onToggleChecked(((Boolean) obj).booleanValue());
    }

    public final void onToggleChecked(boolean toggleEnabled) {
        if (toggleEnabled) {
            // The notification count is read from the feature of the event that started this
            // lookup, not from a later one.
            this.presenter.showButton(this.feature.getNotificationCount());
        } else {
            this.presenter.hideButton();
        }
    }
}
