/*
 * Delayed task posted one second after an incorrect answer. When it runs, the activity opens the
 * welcome screen and finishes.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

final class QuestionActivity$ToWelcomeAfterIncorrectRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        activity.navigateToWelcome();
    }

    QuestionActivity$ToWelcomeAfterIncorrectRunnable(QuestionActivity activity) {
        this.activity = activity;
    }
}
