/*
 * Presenter behind OutOfAttemptsView. A click on the renew button becomes a RenewEvent pushed into
 * a shared Subject, so whoever subscribes to that Subject carries out the renewal. Setting the
 * currency button only reports to analytics. It keeps no state beyond its two collaborators.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.presenter;

import io.reactivex.subjects.Subject;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.OutOfAttemptsContract;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view.RenewEvent;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsPresenter implements OutOfAttemptsContract.Presenter {
    /**
     * Injected and shared with whatever listens for renewals; whether an event pushed before
     * anyone subscribes is kept depends on the Subject type the caller supplies.
     */
    private final Subject<RenewEvent> renewEventEmitter;
    private final SingleModeTopicsAnalyticsTracker analytics;

    public OutOfAttemptsPresenter(Subject<RenewEvent> renewEventEmitter, SingleModeTopicsAnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(renewEventEmitter, "renewEventEmitter");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.renewEventEmitter = renewEventEmitter;
        this.analytics = analytics;
    }

    @Override
    public void onRenewClicked(Category category, Price price) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(price, "price");
        RenewEvent event = new RenewEvent(category, price);
        // Delivered on the caller's thread. Each click creates a new event, so repeated clicks
        // each reach the subscribers.
        this.renewEventEmitter.onNext(event);
    }

    @Override
    public void onSetCurrencyButtonClicked(Category category, Price price, int attemptsAmount) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(price, "price");
        this.analytics.trackShowRenewAttempts(category, price);
    }
}
