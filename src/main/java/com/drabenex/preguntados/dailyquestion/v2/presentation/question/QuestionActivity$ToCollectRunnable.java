/*
 * Delayed task posted after a correct answer. When it runs, the activity opens the collect screen
 * and finishes.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

final class QuestionActivity$ToCollectRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        activity.navigateToCollect();
    }

    QuestionActivity$ToCollectRunnable(QuestionActivity activity) {
        this.activity = activity;
    }
}
