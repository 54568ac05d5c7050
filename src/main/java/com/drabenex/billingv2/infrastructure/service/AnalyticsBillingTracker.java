/*
 * Reports a completed purchase to the revenue analytics action by building a revenue event from
 * the billing event's product id, quantity and price. The report is wrapped in a Completable, so
 * nothing is sent until something subscribes.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.drabenex.billingv2.core.domain.model.TrackEvent;
import com.drabenex.billingv2.core.domain.service.BillingTracker;
import com.drabenex.preguntados.analytics.core.actions.TrackRevenue;
import com.drabenex.preguntados.analytics.core.domain.model.RevenueEvent;

import io.reactivex.Completable;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class AnalyticsBillingTracker implements BillingTracker {
    private final TrackRevenue tracker;

    public AnalyticsBillingTracker(TrackRevenue tracker) {
        this.tracker = tracker;
    }

    @Override
    public Completable trackPurchase(final TrackEvent event) {
        // fromCallable runs the report at subscription time and again on every subscription, and
        // any exception from the tracker becomes the Completable's error.
        Completable completable = Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                trackRevenue();
                // A Callable must return a value, so Unit is returned; the Completable discards
                // it.
                return Unit.INSTANCE;
            }

            private void trackRevenue() {
                AnalyticsBillingTracker.this.tracker.invoke(
                        new RevenueEvent(event.getProductId(), event.getQuantity(), event.getPrice()));
            }
        });
        return completable;
    }
}
