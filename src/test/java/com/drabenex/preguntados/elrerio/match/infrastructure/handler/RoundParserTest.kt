/*
 * The parser's lambda fixes the local player's id at "me". Each case passes the round, the
 * previous round's answer results, and the previous question and correct answer ids.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Category
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RoundParserTest {

    private val parser = RoundParser { "me" }
    private val round = RoundData(
        number = 2,
        finishDateInMillis = 1000L,
        question = QuestionData("q2", "Which?", "SCIENCE", listOf(AnswerData("a1", "One"), AnswerData("a2", "Two")))
    )

    @Test
    fun theFirstRoundHasNoPreviousResult() {
        // No results and no previous ids give no previous result; the category comes from the
        // string "SCIENCE".
        val parsed = parser.parse(round, emptyList(), null, null)

        assertEquals(2, parsed.number)
        assertEquals(Category.SCIENCE, parsed.question.category)
        assertNull(parsed.previousRoundResult)
    }

    @Test
    fun thePreviousResultSplitsMeFromTheOpponent() {
        // The rival comes first in the list yet ends up as the opponent, so the split goes by id,
        // not position; "TIMEOUT" becomes TIME_OUT.
        val results = listOf(
            AnswerResultData("rival", "TIMEOUT", null),
            AnswerResultData("me", "CORRECT", "a1")
        )

        val previous = parser.parse(round, results, "q1", "a1").previousRoundResult!!

        assertEquals("q1", previous.questionId)
        assertEquals("a1", previous.correctAnswerId)
        assertEquals(PlayerId("me"), previous.meResult.playerId)
        assertEquals(AnswerResult.CORRECT, previous.meResult.result)
        assertEquals(PlayerId("rival"), previous.opponentResult.playerId)
        assertEquals(AnswerResult.TIME_OUT, previous.opponentResult.result)
    }

    @Test(expected = IllegalArgumentException::class)
    fun resultsWithoutThePreviousQuestionAreRejected() {
        // Results given without the previous question's id throw, even with a correct answer id.
        parser.parse(round, listOf(AnswerResultData("me", "CORRECT", "a1")), null, "a1")
    }
}
