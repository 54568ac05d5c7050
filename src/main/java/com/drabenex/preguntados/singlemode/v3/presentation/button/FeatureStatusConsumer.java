/*
 * Receives feature status events from the subscription in SingleModeButtonPresenter and forwards
 * each one to handleFeatureStatus, which decides whether the single mode button is shown.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import kotlin.jvm.internal.Intrinsics;

final class FeatureStatusConsumer<T> implements Consumer {
    final SingleModeButtonPresenter presenter;

    @Override
    public void accept(Object event) {
        this.onStatusReceived((FeatureStatusEvent)event);
    }

    public final void onStatusReceived(FeatureStatusEvent featureStatus) {
        SingleModeButtonPresenter presenter = this.presenter;
        // Throws at once if the stream delivers a null event, instead of passing null on to the
        // presenter.
        Intrinsics.checkNotNullExpressionValue(featureStatus, "featureStatus");
        presenter.handleFeatureStatus(featureStatus);
    }

    FeatureStatusConsumer(SingleModeButtonPresenter presenter) {
        this.presenter = presenter;
    }
}
