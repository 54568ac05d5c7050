/*
 * A static helper for GemsAnalyticsTracker; its public constructor ignores the marker argument and
 * only delegates to the private one.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.useranalytics.UserInfoKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GemsAnalyticsTracker$Companion {

    private GemsAnalyticsTracker$Companion() {
    }

    public GemsAnalyticsTracker$Companion(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns a new array on each call, with the earned key first and the spent key second.
     */
    public final UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{
                GemsAnalyticsTracker.earnedKey,
                GemsAnalyticsTracker.spentKey,
        };
    }
}
