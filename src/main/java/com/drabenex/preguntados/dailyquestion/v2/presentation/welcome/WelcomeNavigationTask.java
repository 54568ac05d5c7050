/*
 * Delayed task posted when the countdown reaches zero; running it hands the welcome activity to
 * Navigation.goToWelcomeFrom one second after the final tick.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.dailyquestion.v2.presentation.Navigation;

final class WelcomeNavigationTask implements Runnable {

    public final void run() {
        Navigation.INSTANCE.goToWelcomeFrom((AppCompatActivity)this.activity);
    }

    WelcomeNavigationTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
