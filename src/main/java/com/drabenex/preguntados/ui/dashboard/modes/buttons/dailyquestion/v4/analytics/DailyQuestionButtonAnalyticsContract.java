/*
 * Analytics hooks for the dashboard daily-question button: clicks, with availability, and
 * impressions.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.analytics;

public interface DailyQuestionButtonAnalyticsContract {
    void trackClickDashButton(boolean available);

    void trackShowDashButton();
}
