/*
 * Delayed task posted one second after a time-out result. When it runs, the activity opens the
 * welcome screen and finishes, the same as the incorrect-answer task.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

final class QuestionActivity$ToWelcomeAfterTimeOutRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        activity.navigateToWelcome();
    }

    QuestionActivity$ToWelcomeAfterTimeOutRunnable(QuestionActivity activity) {
        this.activity = activity;
    }
}
