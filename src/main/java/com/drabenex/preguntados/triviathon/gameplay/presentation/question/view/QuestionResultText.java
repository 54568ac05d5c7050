/*
 * Picks a random message string resource for a correct or incorrect answer, from fixed lists held
 * by a singleton instance.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import androidx.annotation.IdRes;

import com.drabenex.preguntados.triviathon.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class QuestionResultText {

    private final List<Integer> getResultTextIds(QuestionResult questionResult) {
        List<Integer> resultTextIds;
        // Both enum constants have a branch, so the throwing default is reached only if a constant
        // is added without a matching case.
        switch (questionResult) {
            case CORRECT:
                resultTextIds = correctList;
                break;
            case INCORRECT:
                resultTextIds = incorrectList;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resultTextIds;
    }

    private final int pickRandomIndex(List<Integer> list) {
        // Math.random is in [0, 1), so scaling by the size and truncating gives 0 to size minus
        // one; with three entries, 0.7 becomes 2.1 and then 2.
        return (int) (Math.random() * ((double) list.size()));
    }

    @IdRes
    public final int getForResult(QuestionResult questionResult) {
        List<Integer> resultTextIds = getResultTextIds(questionResult);
        return resultTextIds.get(pickRandomIndex(resultTextIds)).intValue();
    }

    public enum QuestionResult {
        CORRECT,
        INCORRECT
    }

    public static final QuestionResultText INSTANCE = new QuestionResultText();
    /**
     * Nine correct messages and three incorrect ones; both lists are fixed and non-empty, so get
     * never receives an out-of-range index.
     */
    private static final List<Integer> correctList = CollectionsKt.listOf(R.string.answer_correct_001,
            R.string.answer_correct_002, R.string.answer_correct_003, R.string.answer_correct_004,
            R.string.answer_correct_005, R.string.answer_correct_006, R.string.answer_correct_007,
            R.string.answer_correct_008, R.string.answer_correct_009);
    private static final List<Integer> incorrectList = CollectionsKt.listOf(R.string.answer_incorrect_001,
            R.string.answer_incorrect_002, R.string.answer_incorrect_003);

    private QuestionResultText() {
    }
}
