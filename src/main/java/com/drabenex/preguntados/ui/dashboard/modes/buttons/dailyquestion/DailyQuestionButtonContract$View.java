/*
 * Operations the presenter drives on the button: visibility, badge count and opening the daily
 * question.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

public interface DailyQuestionButtonContract$View {
   void hide();

   void hideNotifications();

   void openDailyQuestion();

   void show();

   void showNotifications(int notificationCount);
}
