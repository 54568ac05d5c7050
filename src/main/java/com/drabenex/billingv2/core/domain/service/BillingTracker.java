package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.TrackEvent;

import k.a.b;

/**
 * Purchase tracking port, with one call for each TrackEvent.
 */
public interface BillingTracker {
    b trackPurchase(TrackEvent trackEvent);
}
