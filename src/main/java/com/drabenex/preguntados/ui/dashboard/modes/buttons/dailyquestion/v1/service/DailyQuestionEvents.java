/*
 * Declares how the daily question button records, and later checks, whether it has already been
 * displayed.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.service;

public interface DailyQuestionEvents {

    void saveButtonDisplayed();
    boolean wasButtonDisplayed();

}
