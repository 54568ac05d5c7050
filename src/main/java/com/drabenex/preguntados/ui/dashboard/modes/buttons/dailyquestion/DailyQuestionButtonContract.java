/*
 * Empty interface that groups the nested Presenter and View contracts under one name.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

public interface DailyQuestionButtonContract {
}
