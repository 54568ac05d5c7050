/*
 * Checks the tallies of InMemoryImageQuestionAnswerRecordRepository: fresh, it has no last answer
 * and a count of 0; after true, false, true it counts 3 questions, 2 right and 1 wrong, with true
 * as the last answer.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The record of answered image questions that decides when the image feedback popup shows.
 */
public class InMemoryImageQuestionAnswerRecordRepositoryTest {

    @Test
    public void countsRightAndWrongAnswersAndKeepsTheLastOne() {
        InMemoryImageQuestionAnswerRecordRepository repository = new InMemoryImageQuestionAnswerRecordRepository();
        // null, not false, before any answer.
        assertNull(repository.lastAnswer());
        assertEquals(0, repository.getImageQuestionsAmount());

        repository.answered(true);
        repository.answered(false);
        repository.answered(true);

        assertEquals(3, repository.getImageQuestionsAmount());
        assertEquals(2, repository.amountCorrects());
        assertEquals(1, repository.amountIncorrect());
        // The last of the three calls was true.
        assertEquals(Boolean.TRUE, repository.lastAnswer());
    }
}
