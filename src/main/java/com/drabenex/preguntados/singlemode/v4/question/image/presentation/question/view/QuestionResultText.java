/*
 * Picks a random feedback string resource for a question result. The result selects either the
 * list of correct-answer messages or the list of incorrect-answer messages, and one entry is
 * chosen uniformly at random. The class holds no mutable state and is used through INSTANCE.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class QuestionResultText {

    public static final QuestionResultText INSTANCE = new QuestionResultText();

    private static final List<Integer> correctList = CollectionsKt.listOf(Integer.valueOf(R.string.answer_correct_001), Integer.valueOf(R.string.answer_correct_002), Integer.valueOf(R.string.answer_correct_003), Integer.valueOf(R.string.answer_correct_004), Integer.valueOf(R.string.answer_correct_005), Integer.valueOf(R.string.answer_correct_006), Integer.valueOf(R.string.answer_correct_007), Integer.valueOf(R.string.answer_correct_008), Integer.valueOf(R.string.answer_correct_009));
    private static final List<Integer> incorrectList = CollectionsKt.listOf(Integer.valueOf(R.string.answer_incorrect_001), Integer.valueOf(R.string.answer_incorrect_002), Integer.valueOf(R.string.answer_incorrect_003));

    private QuestionResultText() {
    }

    private List<Integer> getResultTexts(QuestionResult questionResult) {
        switch (questionResult) {
            case CORRECT:
                return correctList;

            case INCORRECT:
                return incorrectList;
            default:
                // Reached only by a value outside the two handled cases.
                throw new NoWhenBranchMatchedException();
        }
    }

    private int randomIndexOf(List<Integer> list) {
        // Math.random() lies in [0, 1), so for the nine correct messages the product stays below 9
        // and truncates to an index from 0 to 8.
        return (int) (Math.random() * ((double) list.size()));
    }

    @StringRes
    public int getForResult(QuestionResult questionResult) {
        List resultTexts = getResultTexts(questionResult);
        return ((Number) resultTexts.get(randomIndexOf(resultTexts))).intValue();
    }

    public enum QuestionResult {
        CORRECT,
        INCORRECT
    }
}
