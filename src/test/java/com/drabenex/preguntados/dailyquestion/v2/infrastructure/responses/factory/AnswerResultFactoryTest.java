/*
 * Checks that AnswerResultFactory turns a server AnswerResponse into an AnswerResult. The status
 * comes from the response's correct flag or from the time-out path, and the answer id kept is
 * either the player's or the server's.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerResponse;

import org.junit.Test;

public class AnswerResultFactoryTest {

    private final AnswerResultFactory factory = new AnswerResultFactory();

    @Test
    public void correctAnswerKeepsThePlayersAnswerAndWrongOneTakesTheServersAnswer() {
        // For a correct answer the player's id 7 is kept. For a wrong one the server's id 3
        // replaces it.
        assertEquals(new AnswerResult(AnswerResultStatus.CORRECT, 7L),
                factory.createForAnswer(new AnswerResponse(true, 3L), 7L));
        assertEquals(new AnswerResult(AnswerResultStatus.INCORRECT, 3L),
                factory.createForAnswer(new AnswerResponse(false, 3L), 7L));
        // A time-out takes the server's id 3 with status TIME_OUT.
        assertEquals(new AnswerResult(AnswerResultStatus.TIME_OUT, 3L),
                factory.createForTimeOut(new AnswerResponse(false, 3L)));
    }

    @Test(expected = NullPointerException.class)
    public void wrongAnswerWithoutTheCorrectOneFails() {
        // A wrong answer whose response carries no correct id throws a NullPointerException
        // instead of producing a result.
        factory.createForAnswer(new AnswerResponse(false, null), 7L);
    }
}
