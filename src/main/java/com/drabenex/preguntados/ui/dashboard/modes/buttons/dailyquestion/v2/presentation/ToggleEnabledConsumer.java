/*
 * Receives the combined toggle result for one status event, together with the feature captured
 * when that lookup started. A true result shows the button with that feature's notification count
 * as the badge, and false hides it.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.features.core.domain.Feature;

import kotlin.jvm.internal.Intrinsics;

final class ToggleEnabledConsumer<T> implements Consumer {
    /**
     * Fixed at construction, so the badge count comes from the event that began this lookup.
     */
    final Feature $feature;
    final DailyQuestionButtonPresenter presenter;

    ToggleEnabledConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter, Feature feature) {
        this.presenter = dailyQuestionButtonPresenter;
        this.$feature = feature;
    }

    @Override
    public void accept(Object o) {
        accept((Boolean) o);
    }

    public final void accept(Boolean bool) {
        Intrinsics.checkExpressionValueIsNotNull((Object) bool, "toggleEnabled");
        if (bool.booleanValue()) {
            this.presenter.showButton(this.$feature.getNotificationCount());
        } else {
            this.presenter.hideButton();
        }
    }
}
