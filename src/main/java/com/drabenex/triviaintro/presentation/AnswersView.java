/*
 * Builds a vertical column of full-width buttons from the answer list, each bound to whether its
 * index equals correctAnswer. The first click disables every button and reports that flag.
 * setAnswers replaces all buttons with new, enabled ones.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One button per answer. A click tells the listener whether it was the correct answer; the
 * buttons stay disabled until the next question is set, so one question gets one answer.
 */
public final class AnswersView extends LinearLayout {

    /**
     * Called with true or false on each accepted click; its Unit result is ignored.
     */
    private Function1<? super Boolean, Unit> onAnswerClickedListener;

    public AnswersView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnAnswerClickedListener(Function1<? super Boolean, Unit> listener) {
        this.onAnswerClickedListener = listener;
    }

    public void setAnswers(List<String> answers, int correctAnswer) {
        removeAllViews();
        for (int i = 0; i < answers.size(); i++) {
            // Captured per button. E.g. answers A, B, C with correctAnswer 1 make only B report
            // true, and an index outside the list makes every button report false.
            final boolean correct = i == correctAnswer;
            Button button = new Button(getContext());
            button.setText(answers.get(i));
            button.setOnClickListener(v -> onAnswerClicked(correct));
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onAnswerClicked(boolean correct) {
        // Disabled before the listener runs, so further taps on this question are not reported.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(false);
        }
        // With no listener set, the click still locks the buttons.
        if (onAnswerClickedListener != null) {
            onAnswerClickedListener.invoke(correct);
        }
    }
}
