/*
 * Contract for a saved flag recording whether the daily-question button was shown.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service;

public interface DailyQuestionEvents {
    boolean wasButtonDisplayed();

    void saveButtonDisplayed();
}
