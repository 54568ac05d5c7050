/*
 * Analytics events for the daily question dashboard button being shown and clicked.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.analytics;

public interface DailyQuestionButtonAnalyticsContract {

    void trackShowDashButton();

    void trackClickDashButton(boolean hasNewQuestion);
}
