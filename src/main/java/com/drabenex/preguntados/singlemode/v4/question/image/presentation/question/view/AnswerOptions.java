/*
 * Drives a fixed row of answer buttons for one question. initAnswers fills each button with its
 * answer text and tags it with its position, and click listeners are attached to or detached from
 * all buttons together. Buttons are marked correct, incorrect or disabled by index. The in and out
 * animations delay each button by 100 ms per position and hook the callback only to the last
 * button's animation, so it runs once per row.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnswerOptions {

    private final AnswerOptionButton[] answerButtons;

    public AnswerOptions(AnswerOptionButton[] answerButtons) {
        this.answerButtons = answerButtons;
    }

    private void setAnswerButton(AnswerOptionButton button, String answer, int index) {
        // The tag carries the option index on the view, where a click handler receiving the view
        // can read it.
        button.setTag(index);
        // Clears marks left from the previous question before the new text is shown.
        button.resetMarks();
        button.setAnswer(answer);
    }

    private boolean isLastButton(int i) {
        return i == answerButtons.length - 1;
    }

    private void animateInButton(AnswerOptionButton button, int i, Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationIn();
        // Staggers the row: the button at i = 2 starts 200 ms after the first.
        anim.setStartOffset((long) (i * 100));
        // Only the last button reports completion, so the callback fires once rather than once per
        // button.
        if (isLastButton(i)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        button.startAnimation(anim);
    }

    private void animateOutButton(AnswerOptionButton button, int i, Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationOut();
        // Same 100 ms per-position stagger as the in animation.
        anim.setStartOffset((long) (i * 100));
        if (isLastButton(i)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        button.startAnimation(anim);
    }

    public final void disableAnswer(int option) {
        // Indexes at or beyond the number of buttons are ignored.
        if (option < answerButtons.length) {
            AnswerOptionButton disableButton = answerButtons[option];
            disableButton.markAsDisabled();
            disableButton.startAnimation(PreguntadosAnimations.getPowerUpBombAnimation());
        }
    }

    public final void disableAnswerListeners() {
        for (AnswerOptionButton answerButton : answerButtons) {
            // Detaches every listener so that taps on the buttons do nothing.
            answerButton.setOnClickListener(null);
        }
    }

    public final void enableAnswersListeners(Function1<? super View, Unit> onAnswerClicked) {
        for (AnswerOptionButton answerButton : answerButtons) {
            // Each button gets its own listener around the same callback, which receives the
            // clicked view.
            answerButton.setOnClickListener(new OnAnswerClickListener(onAnswerClicked));
        }
    }

    public final AnswerOptionButton[] getAnswerButtons() {
        return answerButtons;
    }

    public final void initAnswers(QuestionSharedElements question) {
        int index = 0;
        for (AnswerOptionButton it : answerButtons) {
            int i = index + 1;
            // The question must supply at least as many answers as there are buttons, or get
            // throws; answers beyond the button count are not shown.
            setAnswerButton(it, question.getQuestionAnswers().get(index), index);
            index = i;
        }
    }

    public final void markCorrectAnswer(int correctAnswerIndex) {
        // The index must fall within the button array, or the array access throws.
        this.answerButtons[correctAnswerIndex].markAsCorrectAnswer();
    }

    public final void markIncorrectAnswer(int incorrectAnswerIndex) {
        this.answerButtons[incorrectAnswerIndex].markAsIncorrectAnswer();
    }

    public final void startAnswersInAnimation(Function0<Unit> onAnimationFinished) {
        int index = 0;
        for (AnswerOptionButton it : answerButtons) {
            int i = index + 1;
            animateInButton(it, index, onAnimationFinished);
            index = i;
        }
    }

    public final void startAnswersOutAnimation(Function0<Unit> onAnimationFinished) {
        int index = 0;
        for (AnswerOptionButton it : answerButtons) {
            int i = index + 1;
            animateOutButton(it, index, onAnimationFinished);
            index = i;
        }
    }
}
