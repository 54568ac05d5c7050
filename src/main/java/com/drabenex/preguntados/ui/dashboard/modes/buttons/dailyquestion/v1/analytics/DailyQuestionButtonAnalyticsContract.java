/*
 * Analytics events for the dashboard button being shown and being clicked.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.analytics;

public interface DailyQuestionButtonAnalyticsContract {
    void trackShowDashButton();
    
    void trackClickDashButton(boolean hasNotifications);
}
