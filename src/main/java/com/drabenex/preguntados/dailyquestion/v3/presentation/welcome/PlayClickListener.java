/*
 * Forwards clicks on the play button to the activity, which plays the sound, disables the button
 * and calls the view model's onPlay.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.onPlayClicked();
    }

    PlayClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
