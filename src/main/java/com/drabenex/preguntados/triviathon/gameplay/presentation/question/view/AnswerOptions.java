/*
 * Drives a caller-supplied array of answer buttons as one group: it binds each answer with its
 * position as the tag, attaches or removes a shared click callback, marks answers by position, and
 * runs staggered enter and exit animations. The array position links the question's answer list,
 * each button's tag and the index arguments of the marking methods. Each button's animation starts
 * 100 ms after the previous one, and only the last button's animation reports when the sequence
 * has finished.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.presentation.animation.TriviathonAnimations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnswerOptions {
    /**
     * Held by reference as given; array order defines each answer's index.
     */
    private final AnswerOptionButton[] answerButtons;

    private final void bindAnswer(final AnswerOptionButton answerOption, String answer, int index) {
        // The index is stored as a boxed Integer, so a click handler can read the clicked view's
        // tag to learn which answer was chosen.
        answerOption.setTag(index);
        // Clears any marks left from an earlier question before the new text is shown.
        answerOption.resetMarks();
        answerOption.setAnswer(answer);
    }

    /**
     * With an empty array, length minus one is -1, so no index matches and completion callbacks
     * never run.
     */
    private final boolean isLastIndex(int index) {
        return index == answerButtons.length - 1;
    }

    // Buttons animate one after another; only the last one reports the end of the sequence.
    private final void animateButtonIn(AnswerOptionButton answerOptionButton, int index, final Function0<Unit> onAnimationFinished) {
        Animation animation = TriviathonAnimations.INSTANCE.getAnswerAnimationIn();
        // The offset grows with position: index 0 starts at once and index 3 after 300 ms.
        animation.setStartOffset((long) (index * 100));
        // The last button has the largest offset, so its end is used as the end of the whole
        // sequence.
        if (isLastIndex(index)) {
            animation.setAnimationListener(new Animation.AnimationListener() {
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
        answerOptionButton.startAnimation(animation);
    }

    /**
     * Same staggering and completion rule as animateButtonIn, using the exit animation.
     */
    private final void animateButtonOut(AnswerOptionButton answerOptionButton, int index, final Function0<Unit> onAnimationFinished) {
        Animation animation = TriviathonAnimations.INSTANCE.getAnswerAnimationOut();
        animation.setStartOffset((long) (index * 100));
        if (isLastIndex(index)) {
            animation.setAnimationListener(new Animation.AnimationListener() {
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
        answerOptionButton.startAnimation(animation);
    }

    public final void disableAnswer(int index) {
        // Indexes at or past the array length are ignored; a negative index still throws
        // ArrayIndexOutOfBoundsException.
        if (index < this.answerButtons.length) {
            this.answerButtons[index].markAsDisabled();
            this.answerButtons[index].startAnimation(TriviathonAnimations.INSTANCE.getPowerUpBombAnimation());
        }
    }

    /**
     * Buttons stay clickable after this, but their clicks do nothing.
     */
    public final void disableAnswerListeners() {
        for (AnswerOptionButton button : this.answerButtons) {
            button.setOnClickListener((View.OnClickListener) null);
        }
    }

    /**
     * Each button gets its own listener, and all of them forward to the same callback with the
     * clicked inner button.
     */
    public final void enableAnswersListeners(Function1<? super View, Unit> onAnswerClicked) {
        for (AnswerOptionButton button : this.answerButtons) {
            button.setOnClickListener(new OnAnswerClickListener(onAnswerClicked));
        }
    }

    /**
     * The answer list needs at least as many entries as there are buttons, or get throws
     * IndexOutOfBoundsException; extra answers are ignored.
     */
    public final void initAnswers(QuestionSharedElements question) {
        int index = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            bindAnswer(button, question.getQuestionAnswers().get(index), index);
            index++;
        }
    }

    /**
     * Unlike disableAnswer, there is no bounds check here or in markIncorrectAnswer.
     */
    public final void markCorrectAnswer(int index) {
        this.answerButtons[index].markAsCorrectAnswer();
    }

    public final void markIncorrectAnswer(int index) {
        this.answerButtons[index].markAsIncorrectAnswer();
    }

    /**
     * The callback runs once, when the last button's animation ends.
     */
    public final void startAnswersInAnimation(Function0<Unit> onAnimationFinished) {
        int indexOf = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            animateButtonIn(button, indexOf, onAnimationFinished);
            ++indexOf;
        }
    }

    public final void startAnswersOutAnimation(Function0<Unit> onAnimationFinished) {
        int indexOf = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            animateButtonOut(button, indexOf, onAnimationFinished);
            ++indexOf;
        }
    }

    public AnswerOptions(AnswerOptionButton[] answerOptionButtonArr) {
        this.answerButtons = answerOptionButtonArr;
    }
}
