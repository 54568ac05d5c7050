/*
 * Contract for checking and recording that a button has been displayed.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.service;

public interface DailyQuestionEvents {

    boolean wasButtonDisplayed();

    void saveButtonDisplayed();
}
