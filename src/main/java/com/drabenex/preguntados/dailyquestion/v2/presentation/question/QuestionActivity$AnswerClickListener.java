/*
 * Click handler for one answer button. It records the tapped answer's id on the activity, marks
 * the button as answered, then forwards the same id to the activity's view model.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import android.view.View;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question$Answer;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;

final class QuestionActivity$AnswerClickListener implements View.OnClickListener {
    final QuestionActivity activity;
    final TriviaAnswerButton button;
    final Question$Answer answer;

    @Override
    public final void onClick(View view) {
        // Stored before the view model call so that onIncorrectAnswer can find and mark this
        // button once the result arrives.
        activity.selectedAnswerId = answer.getId();
        button.showAnswered();
        activity.getViewModel().answer(answer.getId());
    }

    QuestionActivity$AnswerClickListener(QuestionActivity activity, TriviaAnswerButton button, Question$Answer answer) {
        this.activity = activity;
        this.button = button;
        this.answer = answer;
    }
}
