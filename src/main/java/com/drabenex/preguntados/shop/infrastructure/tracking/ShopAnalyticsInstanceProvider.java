/*
 * Builds a new ShopAnalyticsTracker on every call. It is backed by a UserInfoAnalyticsAdapter on
 * the application context and by the track-event action from AnalyticsFactory.
 */
package com.drabenex.preguntados.shop.infrastructure.tracking;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;

public class ShopAnalyticsInstanceProvider {

    public static ShopAnalytics provide() {
        return new ShopAnalyticsTracker(new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext()),
                AnalyticsFactory.createTrackEventAction());
    }
}
