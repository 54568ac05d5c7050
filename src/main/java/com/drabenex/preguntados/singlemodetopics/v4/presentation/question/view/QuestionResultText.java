/*
 * Picks a random string resource for the correct or incorrect answer message. A result maps to a
 * fixed list of string ids, nine for correct and three for incorrect, and getForResult returns one
 * entry chosen uniformly from that list.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view;

import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionResultText {
    public static final QuestionResultText INSTANCE = new QuestionResultText();
    private static final List<Integer> correctList = CollectionsKt.listOf(Integer.valueOf(R.string.answer_correct_001),
            Integer.valueOf(R.string.answer_correct_002), Integer.valueOf(R.string.answer_correct_003),
            Integer.valueOf(R.string.answer_correct_004), Integer.valueOf(R.string.answer_correct_005),
            Integer.valueOf(R.string.answer_correct_006), Integer.valueOf(R.string.answer_correct_007),
            Integer.valueOf(R.string.answer_correct_008), Integer.valueOf(R.string.answer_correct_009));
    private static final List<Integer> incorrectList = CollectionsKt.listOf(Integer.valueOf(R.string.answer_incorrect_001),
            Integer.valueOf(R.string.answer_incorrect_002), Integer.valueOf(R.string.answer_incorrect_003));

    public enum QuestionResult {
        CORRECT,
        INCORRECT
    }

    private QuestionResultText() {
    }

    /**
     * The default branch throws for a result outside the two enum cases; it cannot be reached with
     * the current enum.
     */
    private final List<Integer> getListFor(QuestionResult result) {
        switch (result) {
            case CORRECT:
                return correctList;
            case INCORRECT:
                return incorrectList;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Math.random lies in [0, 1), so the product is floored to a value from 0 to size minus 1; for
     * example, 0.95 times 9 gives 8.55 and index 8. An empty list would produce index 0 and make
     * the later get fail.
     */
    private final int randomIndex(List<Integer> list) {
        return (int) (Math.random() * list.size());
    }

    @StringRes
    public final int getForResult(QuestionResult questionResult) {
        Intrinsics.checkParameterIsNotNull(questionResult, "questionResult");
        List<Integer> list = getListFor(questionResult);
        return list.get(randomIndex(list)).intValue();
    }
}
