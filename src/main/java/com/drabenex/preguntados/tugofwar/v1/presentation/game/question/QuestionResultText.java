/*
 * Picks a random string resource id to show after a tug-of-war question is answered. Callers go
 * through the single INSTANCE and pass a QuestionResult. getForResult selects the fixed id list
 * for that result, then a uniform random index into it. The two lists are static and built once,
 * so every call shares them and no state changes between calls.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.question;

import com.drabenex.preguntados.tugofwar.R;

import androidx.annotation.IdRes;


import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class QuestionResultText {

    public static final QuestionResultText INSTANCE = new QuestionResultText();

    public enum QuestionResult {
        CORRECT,
        INCORRECT
    }

    /**
     * Nine ids for a correct answer, so each has a one-in-nine chance per call.
     */
    private static final List<Integer> correctList = CollectionsKt.listOf(new Integer[]{R.string.answer_correct_001,
                                                                        R.string.answer_correct_002,
                                                                        R.string.answer_correct_003,
                                                                        R.string.answer_correct_004,
                                                                        R.string.answer_correct_005,
                                                                        R.string.answer_correct_006,
                                                                        R.string.answer_correct_007,
                                                                        R.string.answer_correct_008,
                                                                        R.string.answer_correct_009});

    /**
     * Three ids for a wrong answer, so each has a one-in-three chance.
     */
    private static final List<Integer> incorrectList = CollectionsKt.listOf(new Integer[]{R.string.answer_incorrect_001,
                                                                                     R.string.answer_incorrect_002,
                                                                                     R.string.answer_incorrect_003});

    private QuestionResultText() { }

    @IdRes
    public int getForResult(QuestionResult questionResult) {
        // Returns the shared static list itself, not a copy.
        List<Integer> list = getIdsForResult(questionResult);
        return list.get(pickRandomIndex(list));
    }

    private List<Integer> getIdsForResult(QuestionResult result) {
        switch (result) {
            case CORRECT:
                return correctList;
            case INCORRECT:
                return incorrectList;
            // Reached only by a QuestionResult constant other than CORRECT and INCORRECT, so
            // adding one means adding a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private int pickRandomIndex(List<Integer> result) {
        // Math.random() lies in [0, 1), so the product lies in [0, size) and the cast truncates it
        // to a valid index. For example, 0.5 × 9 = 4.5 becomes 4, and 0.999 × 3 = 2.997 becomes 2.
        return (int)(Math.random() * result.size());
    }

}
