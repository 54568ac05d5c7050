/*
 * Click handler that each answer button gets from QuestionActivity.bindAnswerButton. A click
 * records the answer id, marks the button as answered and sends the id to the activity's view
 * model.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import android.view.View;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question$Answer;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;

final class QuestionActivity$AnswerClickListener implements View.OnClickListener {
    final QuestionActivity activity;
    final TriviaAnswerButton button;
    final Question$Answer answer;

    @Override
    public final void onClick(View view) {
        // The id is stored before the view model call, so showIncorrectResult can find and mark
        // this button if the result is INCORRECT.
        this.activity.selectedAnswerId = Long.valueOf(answer.getId());
        button.showAnswered();
        this.activity.getViewModel().answer(answer.getId());
    }

    QuestionActivity$AnswerClickListener(QuestionActivity questionActivity, TriviaAnswerButton button, Question$Answer answer) {
        super();
        this.activity = questionActivity;
        this.button = button;
        this.answer = answer;
    }
}
