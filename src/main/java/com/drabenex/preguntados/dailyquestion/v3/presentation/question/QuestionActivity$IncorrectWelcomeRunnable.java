/*
 * Posted by showIncorrectResult with a 1000 ms delay; running it navigates to the welcome screen
 * and finishes the activity.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

final class QuestionActivity$IncorrectWelcomeRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        this.activity.goToWelcome();
    }

    QuestionActivity$IncorrectWelcomeRunnable(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }
}
