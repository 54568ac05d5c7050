/*
 * Picks a random feedback string resource for a correct or incorrect answer through the shared
 * INSTANCE. It draws from nine correct and three incorrect choices.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view;

import com.drabenex.preguntados.R;

import java.util.Arrays;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class QuestionResultText {

    public static final QuestionResultText INSTANCE = new QuestionResultText();

    private static final List<Integer> correctAnswerIds = Arrays.asList(
            R.string.answer_correct_001,
            R.string.answer_correct_002,
            R.string.answer_correct_003,
            R.string.answer_correct_004,
            R.string.answer_correct_005,
            R.string.answer_correct_006,
            R.string.answer_correct_007,
            R.string.answer_correct_008,
            R.string.answer_correct_009
    );

    private static final List<Integer> incorrectAnswerIds = Arrays.asList(
            R.string.answer_incorrect_001,
            R.string.answer_incorrect_002,
            R.string.answer_incorrect_003
    );

    private QuestionResultText() {
    }

    public final int getForResult(QuestionResult questionResult) {
        List<Integer> answers = answersFor(questionResult);
        return answers.get(randomIndex(answers));
    }

    private int randomIndex(List<Integer> list) {
        // Math.random is in [0, 1), so truncation yields 0 to size minus 1; for the nine correct
        // ids, 0.99 gives 8.91, cast to index 8.
        return (int) (Math.random() * list.size());
    }

    private List<Integer> answersFor(QuestionResult result) {
        // A null result fails at this switch with a NullPointerException, and the default branch
        // is not reached for either enum constant.
        switch (result) {
            case CORRECT:
                return correctAnswerIds;
            case INCORRECT:
                return incorrectAnswerIds;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public enum QuestionResult {
        CORRECT, INCORRECT
    }
}
