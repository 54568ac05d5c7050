/*
 * Single-method contract for reporting that an ad was shown.
 */
package com.amazon.gear.androidclientlib.adtracking;

public interface AdTracker {
    void trackImpression(AdImpressionData adImpressionData);
}
