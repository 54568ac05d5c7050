/*
 * Receives a boolean telling whether personalized ads are allowed.
 */
package com.drabenex.ads.core.consent.networks.entities;

public interface ConsentAware {
    void setPersonalizedAdsAllowed(boolean personalizedAdsAllowed);
}
