package com.drabenex.preguntados.ui.game.persistence

import com.drabenex.gamescommon.language.Language
import com.drabenex.preguntados.datasource.dto.AnswerListDTO
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory

/**
 * State of the classic game turn being played: the question on screen, its answer and timing,
 * and the turn's results so far. GamePersistenceManagerFactory picks the implementation.
 */
interface GamePersistenceManager {
    var statusVersion: Long
    var requestedCrown: QuestionCategory?
    var answer: Int
    var usedPowerUps: java.util.ArrayList<PowerUp>
    var spinType: SpinType?
    var coins: Long
    var isChallenged: Boolean
    var answerList: AnswerListDTO
    var currentQuestion: Int
    var correctAnswersCount: Int
    var opponentCorrectAnswersCount: Int
    var pendingGameId: Long
    var isTieBreakQuestion: Boolean
    var progressBarMax: Int
    var progressBarElapsedTime: Long
    val languageGame: Language

    /** Milliseconds the player took to answer, as last taken by updateAnswerTime. */
    val answerTime: Long

    /** Milliseconds since the question was shown (updateQuestionTime); 0 while not started. */
    val questionElapsedTime: Long

    fun updateQuestionTime()

    fun updateAnswerTime(): Long

    fun clear()

    fun clearQuestionTime()

    fun clearAnswerTime()

    fun isPendingGame(): Boolean

    fun persistAnswer(answer: Int) {
        this.answer = answer
    }

    fun persistUsedPowerUps(usedPowerUps: java.util.ArrayList<PowerUp>) {
        this.usedPowerUps = usedPowerUps
    }

    fun persistSpinType(spinType: SpinType) {
        this.spinType = spinType
    }

    /**
     * The question is over: its clock and answer time are dropped, so the next question starts
     * from zero.
     */
    fun clearQuestionState() {
        clearQuestionTime()
        clearAnswerTime()
    }
}
