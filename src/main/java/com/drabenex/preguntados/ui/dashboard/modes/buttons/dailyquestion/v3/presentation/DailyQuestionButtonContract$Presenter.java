/*
 * Callbacks the button drives: a click, and the view attaching to and leaving the window.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

public interface DailyQuestionButtonContract$Presenter {
	void onButtonClicked();

	void onViewReady();

	void onViewReleased();
}
