/*
 * Sends a free second chance balance event to UserInfoAnalytics as a custom user attribute, using
 * the Context supplied at construction.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.analytics;

import android.content.Context;

import com.drabenex.preguntados.secondchance.v2.core.analytics.BalanceSecondChanceTrackerEvent;
import com.drabenex.preguntados.secondchance.v2.core.analytics.SecondChanceTracker;
import com.drabenex.useranalytics.UserInfoAnalytics;

public final class AnalyticsSecondChanceTracker implements SecondChanceTracker {

    private final Context context;

    public AnalyticsSecondChanceTracker(Context context) {
        this.context = context;
    }

    @Override
    public void trackFreeSecondChanceBalance(BalanceSecondChanceTrackerEvent balance) {
        // The value is taken from the event under the fixed attribute name fsc_balance and is sent
        // under the event's own key.
        UserInfoAnalytics.trackCustomUserAttribute(context, balance.getKey(),
                balance.getAttribute("fsc_balance"));
    }
}
