package com.drabenex.preguntados.trivialive.core.domain

import org.joda.time.DateTime

/**
 * What the live game's connection tells trivia live v1's game screen (written from its view model).
 */
sealed class GameEvent

/** A new question, to be answered before deadline; isAnswered when the player already answered it. */
class NewQuestionEvent(val id: Long, val text: String, val answers: List<String>, val category: String,
                       val deadline: DateTime, val isAnswered: Boolean) : GameEvent()

/** A round's result: the right answer, the player's answer (null when none) and how many chose each answer. */
class RoundResultEvent(val correctAnswer: Int, val selectedAnswer: Int?, val answerCounts: Map<Int, Long>,
                       val isAnswered: Boolean) : GameEvent()

class RoundChangedEvent(val roundNumber: Int) : GameEvent()

/** The game's end: the prize, how many won, the player's right answers and whether the player won. */
class GameResultEvent(val prize: Double, val winnerCount: Int, val rightAnswers: Int, val isWinner: Boolean) :
        GameEvent()
