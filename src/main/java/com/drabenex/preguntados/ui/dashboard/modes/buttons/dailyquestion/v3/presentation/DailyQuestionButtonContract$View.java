/*
 * What the presenter can do to the button: toggle its visibility, set or clear the badge count,
 * and open the daily-question screen.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

public interface DailyQuestionButtonContract$View {
	void hide();

	void hideNotifications();

	void openDailyQuestion();

	void show();

	void showNotifications(int notifications);
}
