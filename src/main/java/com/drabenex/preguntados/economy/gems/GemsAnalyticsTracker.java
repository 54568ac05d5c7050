/*
 * Sends gem earn and spend events to the analytics tracker as custom events keyed gems_earned or
 * gems_spent, and each event carries the amount and the referral. Both public track methods go
 * through one private builder. The static keys are shared with the companion, which returns them
 * as the sampled key list.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public final class GemsAnalyticsTracker implements GemsTracker {

    public static final GemsAnalyticsTracker$Companion Companion = new GemsAnalyticsTracker$Companion(null);

    /**
     * These keys are package-visible so the companion can read them when it builds the sampled key
     * array.
     */
    final static UserInfoKey earnedKey = new PreguntadosUserInfoKey("gems_earned");
    final static UserInfoKey spentKey = new PreguntadosUserInfoKey("gems_spent");

    private final AnalyticsTracker analyticsTracker;

    public GemsAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void trackEarned(int amount, String referral) {
        trackEvent(earnedKey, amount, referral);
    }

    @Override
    public void trackSpent(int amount, String referral) {
        trackEvent(spentKey, amount, referral);
    }

    private void trackEvent(UserInfoKey key, int amount, String referral) {
        // A new attribute set is built for each event, so values from one call never carry into
        // the next.
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("amount", amount);
        attributes.add("referral", referral);

        analyticsTracker.trackCustomEvent(key, attributes);
    }

    public static UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }

}
