/*
 * Contract for reading and recording a flag that stays set once saved.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.service;

public interface DailyQuestionEvents {

    boolean wasButtonDisplayed();

    void saveButtonDisplayed();
}
