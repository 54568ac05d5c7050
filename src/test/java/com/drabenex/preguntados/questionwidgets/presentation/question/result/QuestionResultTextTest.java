/*
 * Checks that QuestionResultText.INSTANCE picks a text only from the set for each Feedback value:
 * one of nine correct-answer strings, one of three incorrect-answer strings, and always the single
 * time-up string.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.resources.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class QuestionResultTextTest {

    @Test
    public void eachResultDrawsOnlyFromItsOwnTexts() {
        List<Integer> correct = Arrays.asList(R.string.answer_correct_001_mikado, R.string.answer_correct_002_mikado,
                R.string.answer_correct_003_mikado, R.string.answer_correct_004_mikado, R.string.answer_correct_005_mikado,
                R.string.answer_correct_006_mikado, R.string.answer_correct_007_mikado, R.string.answer_correct_008_mikado,
                R.string.answer_correct_009_mikado);
        List<Integer> incorrect = Arrays.asList(R.string.answer_incorrect_001_mikado, R.string.answer_incorrect_002_mikado,
                R.string.answer_incorrect_003_mikado);
        // A pick may differ between calls, so two hundred rounds make a text from the wrong set
        // far more likely to show up than one call would.
        for (int i = 0; i < 200; i++) {
            assertTrue(correct.contains(QuestionResultText.INSTANCE.getForResult(Feedback.CORRECT)));
            assertTrue(incorrect.contains(QuestionResultText.INSTANCE.getForResult(Feedback.INCORRECT)));
            assertEquals(R.string.time_up_mikado, QuestionResultText.INSTANCE.getForResult(Feedback.TIME_UP));
        }
    }
}
