/*
 * Navigates from the held activity back to the welcome screen. The activity posts this task with a
 * one second delay when the countdown reaches zero.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import com.drabenex.preguntados.dailyquestion.v3.presentation.Navigation;

final class NavigateToWelcomeTask implements Runnable {

    @Override
    public final void run() {
        Navigation.INSTANCE.goToWelcomeFrom(activity);
    }

    NavigateToWelcomeTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
