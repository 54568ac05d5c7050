/*
 * Posted by showCorrectResult with a 1000 ms delay; running it navigates to the collect screen and
 * finishes the activity.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

final class QuestionActivity$CorrectCollectRunnable implements Runnable {
    final QuestionActivity activity;

    @Override
    public final void run() {
        this.activity.goToCollect();
    }

    QuestionActivity$CorrectCollectRunnable(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }
}
