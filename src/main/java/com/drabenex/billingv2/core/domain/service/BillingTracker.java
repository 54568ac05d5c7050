/*
 * Contract for recording a purchase tracking event, with completion reported as a Completable.
 */
package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.TrackEvent;

import io.reactivex.Completable;

public interface BillingTracker {
    Completable trackPurchase(TrackEvent trackEvent);
}
