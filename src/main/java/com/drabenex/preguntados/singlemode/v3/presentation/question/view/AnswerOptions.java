/*
 * Fills a fixed set of answer buttons with a question's answers. It staggers their entry and exit
 * animations, turns their click listeners on and off, and marks answers as correct, incorrect or
 * disabled by position. A button's position in the array is its answer index throughout: the tag
 * set on it, the index into the question's answer list, and the argument to the mark methods. The
 * in and out animations report completion through a single callback, attached only to the last
 * button's animation.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnswerOptions {

    /**
     * Array order defines the answer indexes; the array is stored as passed and getAnswerButtons
     * returns that same reference.
     */
    private final AnswerOptionButton[] answerButtons;

    public AnswerOptions(AnswerOptionButton[] answerButtons) {
        this.answerButtons = answerButtons;
    }

    private final void animateAnswerIn(AnswerOptionButton answer, final int index, final Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationIn();
        // Each button starts 100 ms after the one before it, so with four buttons the offsets are
        // 0, 100, 200 and 300 ms and the last one starts latest.
        anim.setStartOffset((long)(index * 100));
        // Only the last button's animation reports completion
        if (this.isLastIndex(index)) {
            anim.setAnimationListener((Animation.AnimationListener) new Animation.AnimationListener() {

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

        answer.startAnimation(anim);
    }

    private final void setupAnswer(AnswerOptionButton answerButton, String answer, int index) {
        // Stores the position as the view's tag, so a click handler that receives only the View
        // can read which answer was tapped.
        answerButton.setTag(index);
        // Clears marks applied earlier, so a correct, incorrect or disabled state does not carry
        // over to the new answer text.
        answerButton.resetMarks();
        answerButton.setAnswer(answer);
    }

    private final boolean isLastIndex(int index) {
        // With four buttons only index 3 matches; an empty array has no last index, so no
        // animation gets a listener.
        return index == this.answerButtons.length - 1;
    }

    private final void animateAnswerOut(AnswerOptionButton answer, int index, final Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationOut();
        anim.setStartOffset((long)(index * 100));
        // Only the last button's animation reports completion
        if (this.isLastIndex(index)) {
            anim.setAnimationListener((Animation.AnimationListener) new Animation.AnimationListener() {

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

        answer.startAnimation(anim);
    }

    public final void disableAnswer(int answer) {
        // Only the upper bound is checked, so an index at or past the button count is ignored.
        if (answer < this.answerButtons.length) {
            this.answerButtons[answer].markAsDisabled();
            // The bomb animation plays on the button right after it is marked as disabled.
            this.answerButtons[answer].startAnimation(PreguntadosAnimations.getPowerUpBombAnimation());
        }
    }

    public final void disableAnswerListeners() {
        AnswerOptionButton[] buttons = this.answerButtons;

        for (AnswerOptionButton button : buttons) {
            // Clearing every listener stops further taps from reaching the earlier callback until
            // enableAnswersListeners runs again.
            button.setOnClickListener(null);
        }
    }

    public final void enableAnswersListeners(final Function1<? super View, Unit> onAnswerClicked) {
        AnswerOptionButton[] buttons = this.answerButtons;

        for (AnswerOptionButton button : buttons) {
            // Every button shares the same callback, which receives the tapped View; the tag set
            // in setupAnswer identifies the answer.
            button.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            onAnswerClicked.invoke(view);
                        }
                    }
            );
        }

    }

    public final AnswerOptionButton[] getAnswerButtons() {
        return this.answerButtons;
    }

    public final void initAnswers(Question question) {
        AnswerOptionButton[] buttons = this.answerButtons;
        int position = 0;
        for (AnswerOptionButton button : buttons) {
            int index = position++;
            // The question's answer list must hold at least as many entries as there are buttons;
            // answers beyond the button count are never shown.
            this.setupAnswer(button, question.getAnswers().get(index), index);
        }

    }

    public final void markCorrectAnswer(int answer) {
        // There is no bounds check here, so answer must be a valid button index.
        this.answerButtons[answer].markAsCorrectAnswer();
    }

    public final void markIncorrectAnswer(int answer) {
        this.answerButtons[answer].markAsIncorrectAnswer();
    }

    /**
     * With no buttons the callback is never invoked, because no animation is given a listener.
     */
    public final void startAnswersInAnimation(Function0<Unit> onAnimationFinished) {
        AnswerOptionButton[] buttons = this.answerButtons;
        int position = 0;

        for (AnswerOptionButton button : buttons) {
            int index = position++;
            this.animateAnswerIn(button, index, onAnimationFinished);
        }

    }

    public final void startAnswersOutAnimation(Function0<Unit> onAnimationFinished) {
        AnswerOptionButton[] buttons = this.answerButtons;
        int position = 0;

        for (AnswerOptionButton button : buttons) {
            int index = position++;
            this.animateAnswerOut(button, index, onAnimationFinished);
        }

    }
}
