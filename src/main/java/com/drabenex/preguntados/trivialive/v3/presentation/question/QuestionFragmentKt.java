package com.drabenex.preguntados.trivialive.v3.presentation.question;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionFragmentKt {
    // Runs the action on every button whose tag is the given answer id
    static final void applyToAnswerButton(List<AnswerButton> answerButtons, int answerId,
                                          Function1<? super AnswerButton, Unit> consumer) {
        for (AnswerButton answerButton : answerButtons) {
            // Integer.valueOf boxes the id for a value comparison; a null tag or one of another
            // type never matches, so that button is left untouched.
            if (Intrinsics.areEqual(answerButton.getTag(), Integer.valueOf(answerId))) {
                consumer.invoke(answerButton);
            }
        }
    }
}
