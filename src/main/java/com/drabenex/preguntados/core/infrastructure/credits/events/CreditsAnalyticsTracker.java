/*
 * Reports credits activity to analytics. The balance goes out as a custom user attribute through
 * UserInfoAnalytics, using the stored context. Purchase results and the opening of the credits
 * mini shop go out as custom events through the injected AnalyticsTracker. The nested Companion
 * exposes the two fixed keys and a sampled-keys array built from them.
 */
package com.drabenex.preguntados.core.infrastructure.credits.events;

import android.content.Context;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent;
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

public final class CreditsAnalyticsTracker implements CreditsTracker {

    private final AnalyticsTracker analyticsTracker;
    private final Context context;

    public CreditsAnalyticsTracker(AnalyticsTracker analyticsTracker, Context context) {
        this.analyticsTracker = analyticsTracker;
        this.context = context;
    }

    @Override
    public void trackBalance(CreditsBalanceTrackEvent balance) {
        // Only the "credit_balance" attribute of the event is sent, under the event's own key; any
        // other attributes the event carries are not reported.
        UserInfoAnalytics.trackCustomUserAttribute(this.context, balance.getKey(), balance.getAttribute("credit_balance"));
    }

    @Override
    public void trackFailedPurchase(PurchaseCreditsTrackEvent event) {
        this.analyticsTracker.trackCustomEvent(event.getKey(), event.getAttributes());
    }

    @Override
    public void trackOnShopOpen() {
        this.analyticsTracker.trackCustomEvent(CREDIT_SHOW_MINI_SHOP);
    }

    @Override
    public void trackSuccessfulPurchase(PurchaseCreditsTrackEvent event) {
        // This forwards exactly as trackFailedPurchase does: the event supplies both key and
        // attributes, so success and failure differ only in how the caller built the event.
        this.analyticsTracker.trackCustomEvent(event.getKey(), event.getAttributes());
    }

    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }

    public static final UserInfoKey CREDIT_PURCHASE_INTENT = new PreguntadosUserInfoKey("mon_credit_get");
    private static final UserInfoKey CREDIT_SHOW_MINI_SHOP = new PreguntadosUserInfoKey("gpy_credit_minishop");
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final UserInfoKey getCREDIT_SHOW_MINI_SHOP() {
            return CreditsAnalyticsTracker.CREDIT_SHOW_MINI_SHOP;
        }

        public final UserInfoKey getCREDIT_PURCHASE_INTENT() {
            return CreditsAnalyticsTracker.CREDIT_PURCHASE_INTENT;
        }

        public final UserInfoKey[] getSampledInfoKeys() {
            // A new array is built on each call, in the fixed order shop-open key then
            // purchase-intent key, so one caller changing its copy does not affect another.
            return new UserInfoKey[]{getCREDIT_SHOW_MINI_SHOP(), getCREDIT_PURCHASE_INTENT()};
        }

        private Companion() {
        }
    }
}
