/*
 * An empty interface with no members; the view and presenter contracts are declared as separate
 * top-level types.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

public interface DailyQuestionButtonContract {
}
