/*
 * Exercises AnswerQuestion over an in-memory game repository and a SendAnswerService fake that
 * records each answer when its Completable runs. The remaining tests then drive Game directly
 * through its round order: a question, the player's answer, the server's result, then the next
 * question.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.Question
import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.domain.exception.InvalidQuestionReceivedException
import com.drabenex.preguntados.survivalarena.core.service.SendAnswerService
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnswerQuestionTest {

    /**
     * Completable.fromAction records only on subscription, so an answer shows up here only if the
     * action subscribed to the send.
     */
    private class SentAnswers : SendAnswerService {
        val answers = mutableListOf<Game.QuestionAnswer>()
        override fun send(answer: Game.QuestionAnswer): Completable = Completable.fromAction { answers.add(answer) }
        override fun sendRightAnswer(roundNumber: Long): Completable = Completable.complete()
    }

    /**
     * Answer ids run from id * 10 + 1 to id * 10 + 4, so question(5) offers 51 to 54 and 52 is its
     * second answer.
     */
    private fun question(id: Long) = Question(
        id, "q$id", (1L..4L).map { Question.Answer(id * 10 + it, "a$it") }, Time(0), Question.Category.ART
    )

    @Test
    fun theAnswerIsSavedOnTheStoredGameAndSentForItsQuestion() {
        val repository = InMemoryGameRepository()
        val game = Game().apply { newQuestion(question(5)) }
        repository.put(game).blockingAwait()
        val server = SentAnswers()

        // ActionData carries only the answer id 52; the question id 5 has to come from the stored
        // game.
        AnswerQuestion(repository, server)(AnswerQuestion.ActionData(52)).test().assertComplete()

        assertEquals(listOf(Game.QuestionAnswer(5, 52)), server.answers)
        assertEquals(Game.QuestionAnswer(5, 52), repository.find().blockingGet()!!.getCurrentPlayerAnswer())
    }

    @Test
    fun withNoGameStoredNothingIsSent() {
        val server = SentAnswers()

        // With an empty repository the action must fail with GameNotCreatedException before
        // anything is sent.
        AnswerQuestion(InMemoryGameRepository(), server)(AnswerQuestion.ActionData(1)).test()
            .assertError(GameNotCreatedException::class.java)

        assertTrue(server.answers.isEmpty())
    }

    @Test
    fun roundsFollowTheQuestionsAndCountOnlyRightAnswers() {
        val game = Game()
        // A fresh game has no round until its first question arrives.
        assertEquals(null, game.getCurrentRound())

        game.newQuestion(question(1))
        game.savePlayerAnswer(12)
        // The server's next question may only come once the current round has its result.
        try {
            game.newQuestion(question(2)); throw AssertionError("a question before the result was accepted")
        } catch (expected: InvalidQuestionReceivedException) {
        }
        // The result 12 equals the saved answer 12, so the answer counts as right.
        game.saveQuestionResult(12)
        assertTrue(game.playerAnsweredOk())

        game.newQuestion(question(2))
        assertEquals(2, game.getCurrentRound()!!.number)
        game.savePlayerAnswer(21)
        // The answer 21 differs from the result 23, so round 2 is wrong and the right-answer count
        // stays at 1.
        game.saveQuestionResult(23)
        assertFalse(game.playerAnsweredOk())
        assertEquals(1, game.playerCorrectAnswersCount())
    }

    @Test(expected = CurrentQuestionNotFoundException::class)
    fun aResultBeforeAnyQuestionIsRejected() {
        Game().saveQuestionResult(1)
    }
}
