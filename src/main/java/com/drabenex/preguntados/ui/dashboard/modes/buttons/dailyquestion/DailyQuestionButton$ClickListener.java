/*
 * Forwards each tap on the daily question button to that button's presenter, read at click time,
 * so a presenter replaced later is still the one called.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion;

import android.view.View;

final class DailyQuestionButton$ClickListener implements View.OnClickListener {
   final DailyQuestionButton button;

   DailyQuestionButton$ClickListener(DailyQuestionButton button) {
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      this.button.presenter.onButtonClicked();
   }
}
