/*
 * Drives the answer buttons of one question, all addressed by their position in the array.
 * initAnswers binds each button to the answer at that position. The in and out animations stagger
 * the buttons by position and report completion through one callback. The remaining methods mark,
 * disable or wire click handling per position.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnswerOptions {

    /**
     * Array order defines every answer index here and decides which button counts as last for
     * animation callbacks.
     */
    private final AnswerOptionButton[] answerButtons;

    public AnswerOptions(AnswerOptionButton[] answerButtons) {
        this.answerButtons = answerButtons;
    }

    /**
     * The answers must have at least as many entries as there are buttons; answers past the button
     * count are ignored.
     */
    public void initAnswers(Question question) {
        int index = 0;
        for (AnswerOptionButton answerButton : answerButtons) {
            bindAnswer(answerButton, question.getAnswers().get(index), index);
            index += 1;
        }
    }

    private void bindAnswer(AnswerOptionButton answerButton, String answer, int index) {
        // The tag records the position, so a click handler that receives only the View can tell
        // which answer was chosen.
        answerButton.setTag(index);
        answerButton.resetMarks();
        answerButton.setAnswer(answer);
    }

    public void startAnswersInAnimation(final Function0<Unit> onAnimationFinished) {
        int index = 0;
        for (AnswerOptionButton answerButton : answerButtons) {
            animateAnswerIn(answerButton, index++, onAnimationFinished);
        }
    }

    /**
     * Offsets grow by ANSWER_ANIMATION_IN_OFFSET milliseconds per position, so four buttons start
     * at 0, 100, 200 and 300 ms. Only the last button, which starts latest, gets a listener, so
     * onAnimationFinished runs once per run, and never when the array is empty.
     */
    private void animateAnswerIn(AnswerOptionButton answerButton, int index, final Function0<Unit> onAnimationFinished) {
        final Animation anim = PreguntadosAnimations.getAnswerAnimationIn();
        anim.setStartOffset(index * ANSWER_ANIMATION_IN_OFFSET);
        if (isLastIndex(index)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        answerButton.startAnimation(anim);
    }

    private boolean isLastIndex(int index) {
        return index == answerButtons.length - 1;
    }

    /**
     * answerIndex is used unchecked, so it must lie from zero to the button count minus one.
     */
    public void markCorrectAnswer(int answerIndex) {
        answerButtons[answerIndex].markAsCorrectAnswer();
    }

    public void markIncorrectAnswer(int answerIndex) {
        answerButtons[answerIndex].markAsIncorrectAnswer();
    }

    public void startAnswersOutAnimation(final Function0<Unit> onAnimationFinished) {
        int index = 0;
        for (AnswerOptionButton answerButton : answerButtons) {
            animateAnswerOut(answerButton, index++, onAnimationFinished);
        }
    }

    /**
     * Same staggering and single-callback rule as animateAnswerIn, using the out animation and
     * ANSWER_ANIMATION_OUT_OFFSET.
     */
    private void animateAnswerOut(AnswerOptionButton answerButton, int index, final Function0<Unit> onAnimationFinished) {
        final Animation anim = PreguntadosAnimations.getAnswerAnimationOut();
        anim.setStartOffset(index * ANSWER_ANIMATION_OUT_OFFSET);
        if (isLastIndex(index)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        answerButton.startAnimation(anim);
    }

    public void disableAnswerListeners() {
        for (AnswerOptionButton button : answerButtons) {
            button.setOnClickListener(null);
        }
    }

    /**
     * A button holds one click listener, so calling this again replaces the earlier handler rather
     * than adding another.
     */
    public void enableAnswersListeners(final Function1<? super View, Unit> onAnswerClicked) {
        for (AnswerOptionButton button : answerButtons) {
            button.setOnClickListener(view -> onAnswerClicked.invoke(view));
        }
    }

    /**
     * Indices at or beyond the button count are ignored; negative ones are not checked.
     */
    public void disableAnswer(int answerIndex) {
        if (answerIndex < answerButtons.length) {
            answerButtons[answerIndex].markAsDisabled();
            answerButtons[answerIndex].startAnimation(PreguntadosAnimations.getPowerUpBombAnimation());
        }
    }

    private static final class Companion {
        private Companion() {
        }
    }

    public static final int ANSWER_ANIMATION_OUT_OFFSET = 100;
    public static final int ANSWER_ANIMATION_IN_OFFSET = 100;
    @Deprecated
    public static final Companion Companion = new Companion();
}
