/*
 * Picks a random string resource as feedback after a question, from nine messages for a correct
 * answer or three for an incorrect one. getForResult chooses the list by result, then returns one
 * of its entries, each equally likely.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view;

import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class QuestionResultText {
    public static final QuestionResultText INSTANCE = new QuestionResultText();
    private static final List<Integer> correctList = CollectionsKt.listOf(R.string.answer_correct_001,R.string.answer_correct_002,R.string.answer_correct_003,R.string.answer_correct_004,R.string.answer_correct_005,R.string.answer_correct_006
           ,R.string.answer_correct_007,R.string.answer_correct_008,R.string.answer_correct_009);
    private static final List<Integer> incorrectList = CollectionsKt.listOf(R.string.answer_incorrect_001,R.string.answer_incorrect_002,R.string.answer_incorrect_003);

    private QuestionResultText() {
    }

    private final int randomIndex(List<Integer> list) {
        // Math.random is in [0, 1), so truncation yields 0 to size-1; for three entries, 0.99 * 3
        // = 2.97 becomes index 2.
        return (int)(Math.random() * (double)list.size());
    }

    private final List<Integer> getListForResult(QuestionResult result) {
        List list;
        // A null result makes this switch throw NullPointerException; the default branch cannot be
        // reached with the two current constants.
        switch(result) {
            case INCORRECT:
                list = incorrectList;
                break;
            case CORRECT:
                list = correctList;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return list;
    }

    @StringRes
    public final int getForResult(QuestionResult questionResult) {
        List list = this.getListForResult(questionResult);
        return ((Number)list.get(this.randomIndex(list))).intValue();
    }


    public static enum QuestionResult {
        CORRECT,
        INCORRECT
    }
}
