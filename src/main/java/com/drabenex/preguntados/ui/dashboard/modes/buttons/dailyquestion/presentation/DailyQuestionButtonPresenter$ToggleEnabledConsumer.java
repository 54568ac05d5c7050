/*
 * Applies the result of one toggle lookup to the button. It keeps the daily question feature from
 * the status event that started the lookup, so that feature's notification count can set the
 * badge.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.features.core.domain.Feature;

import kotlin.jvm.internal.Intrinsics;

final class DailyQuestionButtonPresenter$ToggleEnabledConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    final Feature feature;

    @Override
    public void accept(Object object) {
        onToggleEnabled((Boolean) object);
    }
    public final void onToggleEnabled(Boolean it) {
        // A null result throws here instead of hiding the button; true shows the button with the
        // feature's count, and false hides it.
        Intrinsics.checkExpressionValueIsNotNull(it, "toggleEnabled");
        if ((boolean) it) {
            presenter.showButton(feature.getNotificationCount());
        } else {
            presenter.hideButton();
        }
    }

    DailyQuestionButtonPresenter$ToggleEnabledConsumer(DailyQuestionButtonPresenter presenter, Feature feature) {
        this.presenter = presenter;
        this.feature = feature;
    }
}
