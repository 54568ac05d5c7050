/*
 * Declares the calls that push user attributes to analytics: base identity, dashboard balances,
 * per-category performance, social links, and arbitrary keyed string sets.
 */
package com.drabenex.preguntados.analytics.user.properties;

import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.Set;

public interface PropertiesTracker {
    void trackBaseProperties();

    void trackDashboardProperties(DashboardDTO dashboard, int livesBalance);

    void trackPerformanceProperties(UserInfoKey category, String performance);

    void trackSocialProperties();

    void trackUserProperty(UserInfoKey key, Set<String> values);
}
