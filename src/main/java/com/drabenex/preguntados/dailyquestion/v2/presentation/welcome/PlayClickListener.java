/*
 * Play button click handler that forwards to WelcomeActivity.goToQuestion, which starts the sound,
 * reports the play and opens the question screen.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        this.activity.goToQuestion();
    }

    PlayClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
