package com.drabenex.preguntados.trivialive.v2.presentation

import com.drabenex.preguntados.trivialive.v2.core.action.CurrentRound
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2
import com.drabenex.preguntados.trivialive.v2.core.domain.AnswerResult

/**
 * What trivia live v2's game screen shows, as its navigation view model sets it (written from it and the screen).
 */
sealed class TriviaLiveState

/** Waiting for the game to open. */
object Loading : TriviaLiveState()

/** The game has started: waiting for the next round. */
object ReadyState : TriviaLiveState()

/** The game is open (the pre-show) before it starts. */
object Eliminated : TriviaLiveState()

/** The last round is over: nothing shows until the game's end. */
object TransitionEmptyState : TriviaLiveState()

class QuestionState(val round: CurrentRound) : TriviaLiveState()

class RoundWon(val result: FinishRound2) : TriviaLiveState()

class RoundLost(val result: FinishRound2) : TriviaLiveState()

class RoundDraw(val result: FinishRound2) : TriviaLiveState()

class ErrorState(val result: AnswerResult) : TriviaLiveState() {
    val errorCode: Long
        get() = result.errorCode ?: 0L
}

class EndState(val result: AnswerResult) : TriviaLiveState()
