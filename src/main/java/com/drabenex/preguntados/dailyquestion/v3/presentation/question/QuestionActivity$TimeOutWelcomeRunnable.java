/*
 * Posted by showTimeOutResult with a 1000 ms delay; running it navigates to the welcome screen and
 * finishes the activity.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

final class QuestionActivity$TimeOutWelcomeRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        this.activity.goToWelcome();
    }

    QuestionActivity$TimeOutWelcomeRunnable(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }
}
