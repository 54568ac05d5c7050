/*
 * Contract for remembering whether the daily question button was shown.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service;

public interface DailyQuestionEvents {

    boolean wasButtonDisplayed();

    void saveButtonDisplayed();
}
