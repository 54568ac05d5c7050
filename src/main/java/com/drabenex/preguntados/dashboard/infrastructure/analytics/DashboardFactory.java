/*
 * Builds the dashboard's analytics by wrapping the application context in a user-info analytics
 * adapter; each call to the static creator makes a new adapter and a new analytics object.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class DashboardFactory {
    public static final DashboardFactory INSTANCE = new DashboardFactory();

    private DashboardFactory() {
    }

    public static final DashboardAnalytics createAnalytics() {
        UserInfoAnalyticsAdapter adapter = new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
        return new DashboardAnalytics(adapter);
    }
}
