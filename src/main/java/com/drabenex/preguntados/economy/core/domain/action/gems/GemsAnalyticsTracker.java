/*
 * Reports gems earned and spent as custom analytics events. Both track methods delegate to
 * trackEvent, which builds attributes holding the amount and referral and sends them under the
 * gems_earned or gems_spent key. The same two keys are exposed as the sampled info keys through
 * the Companion or the static getSampledInfoKeys.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public final class GemsAnalyticsTracker implements GemsTracker {

    public static final Companion Companion = new Companion();

    private static final UserInfoKey GEMS_EARNED = new PreguntadosUserInfoKey("gems_earned");
    private static final UserInfoKey GEMS_SPENT = new PreguntadosUserInfoKey("gems_spent");

    private final AnalyticsTracker analyticsTracker;

    public GemsAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Builds a fresh attribute set for each event, so calls share no state apart from the
     * analytics tracker.
     */
    private final void trackEvent(UserInfoKey key, int amount, String referral) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("amount", amount);
        attributes.add("referral", referral);
        analyticsTracker.trackCustomEvent(key, attributes);
    }

    @Override
    public void trackEarned(int amount, String referral) {
        trackEvent(GEMS_EARNED, amount, referral);
    }

    @Override
    public void trackSpent(int amount, String referral) {
        trackEvent(GEMS_SPENT, amount, referral);
    }

    public static final class Companion {

        private Companion() { }

        /**
         * Returns a new array on each call, earned first and then spent, so a caller changing it
         * does not affect later calls.
         */
        public final UserInfoKey[] getSampledInfoKeys() {
            return new UserInfoKey[]{
                    GEMS_EARNED,
                    GEMS_SPENT
            };
        }
    }

    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }
}
