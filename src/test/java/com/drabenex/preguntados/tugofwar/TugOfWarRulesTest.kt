/*
 * Checks the tug of war rules in two ways. The first is how the player's last answer status
 * follows the current question's id, its result and the right-answer power-up. The second is how a
 * finished game's team points decide win, tie or lose, which RewardMapper turns into ladder
 * points.
 */
package com.drabenex.preguntados.tugofwar

import com.drabenex.preguntados.tugofwar.v1.core.domain.Configuration
import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.domain.Name
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.Points
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.core.domain.Score
import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.domain.Teams
import com.drabenex.preguntados.tugofwar.v1.presentation.reward.RewardMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules a tug of war game rests on: how an answer is judged, and who wins. */
class TugOfWarRulesTest {

    private fun player(id: Long, score: Int) = Player(PlayerId(id), null, Name("p$id"), null, Score(score))

    /**
     * Players 1 and 2 form the first team, and players 3 and 4 form the second. Only players 1 and
     * 3 carry points, so teams(30, 20) is 30 and 0 against 20 and 0.
     */
    private fun teams(mine: Int, theirs: Int) =
        Teams(Team(listOf(player(1, mine), player(2, 0))), Team(listOf(player(3, theirs), player(4, 0))))

    /**
     * Each game starts with both teams at zero, and its current question has the given id and
     * answers 1 to 4.
     */
    private fun game(questionId: Long) = Game(
        teams(0, 0),
        Question(questionId, "q", (1L..4L).map { Question.Answer(it, "a$it") }, Question.Category.ART),
        Configuration(0, 0, Points(10, -5))
    )

    @Test
    fun anAnswerIsJudgedByTheResultOfItsOwnQuestionAndTheRightAnswerPowerUpMakesItCorrect() {
        val game = game(7)
        assertEquals(Game.AnswerStatus.NOT_ANSWERED, game.lastAnswerStatus())

        game.savePlayerAnswer(Game.QuestionAnswer(6, 1))
        // The current question is 7, so an answer saved for question 6 leaves the status
        // unchanged.
        assertEquals("an answer to another question is not the player's", Game.AnswerStatus.NOT_ANSWERED, game.lastAnswerStatus())

        game.savePlayerAnswer(Game.QuestionAnswer(7, 1))
        assertEquals(Game.AnswerStatus.ANSWERED, game.lastAnswerStatus())
        game.questionResult(Game.NewQuestionResult(6, 1))
        assertEquals("another question's result leaves it waiting", Game.AnswerStatus.ANSWERED, game.lastAnswerStatus())
        game.questionResult(Game.NewQuestionResult(7, 2))
        // The result for question 7 gives answer 2 as right, but the player chose answer 1.
        assertEquals(Game.AnswerStatus.INCORRECT, game.lastAnswerStatus())

        val powered = game(8)
        // The power-up alone, with no saved answer, makes the status CORRECT once question 8's
        // result arrives.
        powered.useRightAnswer(8)
        powered.questionResult(Game.NewQuestionResult(8, 2))
        assertEquals(Game.AnswerStatus.CORRECT, powered.lastAnswerStatus())
    }

    @Test
    fun theTeamWithMorePointsWinsAndItsLadderPointsFollow() {
        val mapper = RewardMapper()
        // Player 2 scored 0 but is in the first team, which holds 30 against 20. The status
        // follows the team's points, not the player's own.
        val won = FinishResult(teams(30, 20), null).statusFor(PlayerId(2))
        val tied = FinishResult(teams(10, 10), null).statusFor(PlayerId(1))
        val lost = FinishResult(teams(0, 5), null).statusFor(PlayerId(1))
        assertEquals(FinishResult.PlayerStatus.WIN, won)
        assertEquals(FinishResult.PlayerStatus.TIE, tied)
        assertEquals(FinishResult.PlayerStatus.LOSE, lost)
        // The mapper turns a win, a tie and a loss into 10, 1 and -6 ladder points.
        assertEquals(listOf(10L, 1L, -6L), listOf(won!!, tied!!, lost!!).map(mapper::mapToLadderPoints))
        assertNull("a player in no team has no result", FinishResult(teams(1, 0), null).statusFor(PlayerId(9)))
    }
}
