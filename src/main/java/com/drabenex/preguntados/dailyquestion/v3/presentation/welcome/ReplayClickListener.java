/*
 * Forwards clicks on the replay button to the activity, which plays the sound, disables the button
 * and calls the view model's onReplay.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.onReplayClicked();
    }

    ReplayClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
