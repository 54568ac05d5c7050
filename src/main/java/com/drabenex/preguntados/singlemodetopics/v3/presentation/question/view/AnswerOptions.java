/*
 * Drives the answer buttons for one question. initAnswers writes each answer into the button at
 * the same position and tags the button with that position. The in and out animations start every
 * button with a delay that grows with its index, and they report completion once, from the last
 * button. The mark and disable calls find buttons by that same position. Clicks are switched on by
 * giving each button a wrapper around one shared callback, and switched off by clearing the
 * listeners.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view;

import android.view.View;
import android.view.animation.Animation;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.AnswerOptionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The topics v3 question screen's answer buttons (in no file; written from the screen's calls, as
 * the v4 screen's, on this build's question). Wraps a fixed array of answer buttons. A button's array index is its answer position, and the
 * same buttons are reused for every question.
 */
public final class AnswerOptions {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Per-index start delay in milliseconds; the animate methods multiply the index by the same
     * literal 100.
     */
    public static final int ANSWER_ANIMATION_IN_OFFSET = 100;
    public static final int ANSWER_ANIMATION_OUT_OFFSET = 100;
    /**
     * The array index is the answer position used by every id parameter and by each button's tag.
     */
    private final AnswerOptionButton[] answerButtons;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AnswerOptions(AnswerOptionButton[] answerButtons) {
        Intrinsics.checkParameterIsNotNull(answerButtons, "answerButtons");
        this.answerButtons = answerButtons;
    }

    /**
     * Clears marks left by the previous question before setting the new text, because the buttons
     * are reused; the Integer tag lets code holding only the View read back its position.
     */
    private final void bindAnswer(AnswerOptionButton button, String answer, int index) {
        button.setTag(Integer.valueOf(index));
        button.resetMarks();
        button.setAnswer(answer);
    }

    private final boolean isLastIndex(int index) {
        return index == this.answerButtons.length - 1;
    }

    private final void animateButtonIn(final AnswerOptionButton button, int index,
            final Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationIn();
        anim.setStartOffset(index * 100);
        // Only the last button gets a listener, so onAnimationFinished runs once, when that
        // button's animation ends; with four buttons the offsets are 0, 100, 200 and 300 ms.
        if (isLastIndex(index)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }
            });
        }
        button.startAnimation(anim);
    }

    private final void animateButtonOut(final AnswerOptionButton button, int index,
            final Function0<Unit> onAnimationFinished) {
        Animation anim = PreguntadosAnimations.getAnswerAnimationOut();
        anim.setStartOffset(index * 100);
        // Same single-callback scheme as the in animation, so the out callback fires once per
        // call, from the last button.
        if (isLastIndex(index)) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                    onAnimationFinished.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }
            });
        }
        button.startAnimation(anim);
    }

    public final void disableAnswer(int id) {
        // Ids at or above the button count are skipped without error; a valid id is marked
        // disabled and plays the bomb power-up animation.
        if (id < this.answerButtons.length) {
            this.answerButtons[id].markAsDisabled();
            this.answerButtons[id].startAnimation(PreguntadosAnimations.getPowerUpBombAnimation());
        }
    }

    public final void disableAnswerListeners() {
        // With the listeners removed, further answer taps no longer reach the callback.
        for (AnswerOptionButton answerButton : this.answerButtons) {
            answerButton.setOnClickListener(null);
        }
    }

    public final void enableAnswersListeners(Function1<? super View, Unit> onAnswerClicked) {
        Intrinsics.checkParameterIsNotNull(onAnswerClicked, "onAnswerClicked");
        for (AnswerOptionButton answerButton : this.answerButtons) {
            // Each button gets its own wrapper, but all wrappers share the one callback, which
            // receives the tapped button's View.
            answerButton.setOnClickListener(new AnswerClickListener(onAnswerClicked));
        }
    }

    public final void initAnswers(Question question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        int index = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            // Reads answers by button position, so the question must hold at least as many answers
            // as there are buttons or List.get throws; extra answers are not shown.
            bindAnswer(button, question.getAnswers().get(index), index);
            index++;
        }
    }

    public final void markCorrectAnswer(int id) {
        // There is no bounds check here or in markIncorrectAnswer, so id must be a valid button
        // position.
        this.answerButtons[id].markAsCorrectAnswer();
    }

    public final void markIncorrectAnswer(int id) {
        this.answerButtons[id].markAsIncorrectAnswer();
    }

    public final void startAnswersInAnimation(Function0<Unit> onAnimationFinished) {
        Intrinsics.checkParameterIsNotNull(onAnimationFinished, "onAnimationFinished");
        int index = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            // Every animation is started in this one pass; the staggering comes only from each
            // animation's start offset.
            animateButtonIn(button, index, onAnimationFinished);
            index++;
        }
    }

    public final void startAnswersOutAnimation(Function0<Unit> onAnimationFinished) {
        Intrinsics.checkParameterIsNotNull(onAnimationFinished, "onAnimationFinished");
        int index = 0;
        for (AnswerOptionButton button : this.answerButtons) {
            animateButtonOut(button, index, onAnimationFinished);
            index++;
        }
    }
}

/**
 * Forwards each click to the given function, passing the clicked View and dropping the Unit
 * result.
 */
final class AnswerClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> onAnswerClicked;

    AnswerClickListener(Function1<? super View, Unit> onAnswerClicked) {
        this.onAnswerClicked = onAnswerClicked;
    }

    @Override
    public void onClick(View v) {
        onAnswerClicked.invoke(v);
    }
}
