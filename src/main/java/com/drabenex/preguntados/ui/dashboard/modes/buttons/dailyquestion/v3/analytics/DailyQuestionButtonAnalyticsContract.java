/*
 * The same two analytics hooks, for the v3 daily question dashboard button.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.analytics;

public interface DailyQuestionButtonAnalyticsContract {
    void trackClickDashButton(boolean hasBadge);

    void trackShowDashButton();
}
