/*
 * Forwards every click on the daily question button to its presenter's onButtonClicked, reading
 * the presenter field at click time.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import android.view.View;

final class DailyQuestionButtonClickListener implements View.OnClickListener {
    final DailyQuestionButton button;

    DailyQuestionButtonClickListener(DailyQuestionButton dailyQuestionButton) {
        this.button = dailyQuestionButton;
    }

    @Override
    public final void onClick(View view) {
        this.button.presenter.onButtonClicked();
    }
}
