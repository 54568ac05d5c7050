/*
 * Calls the button view makes into its presenter: a click, attaching and detaching.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

public interface DailyQuestionButtonContract$Presenter {
   void onButtonClicked();

   void onViewReady();

   void onViewReleased();
}
