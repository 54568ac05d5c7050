/*
 * Keeps one game's state only in the fields of this object and writes nothing elsewhere. Callers
 * read and assign the properties directly. clear() puts the mutable ones back to their starting
 * values, but languageGame stays as it is. Timing values stay at zero, and the timing update and
 * clear methods do nothing.
 */
package com.drabenex.preguntados.ui.game.persistence

import com.drabenex.gamescommon.language.Language
import com.drabenex.preguntados.datasource.dto.AnswerListDTO
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import com.drabenex.preguntados.datasource.dto.enums.SpinType

class MemoryOnlyPersistenceManager : GamePersistenceManager {

    override var statusVersion: Long = -1

    override var requestedCrown: QuestionCategory? = null

    override var answer: Int = 0

    override var usedPowerUps: java.util.ArrayList<PowerUp> = ArrayList()

    override var spinType: SpinType? = null

    override var coins: Long = 0

    override var isChallenged: Boolean = false

    override var answerList = AnswerListDTO().apply {
        answers = ArrayList()
    }
        get() {
            // clear() assigns a bare AnswerListDTO(), so its answers list may be null. Reading the
            // property then puts an empty list in place, so callers get a non-null list.
            if (field != null && field.getAnswers() == null) {
                field.setAnswers(ArrayList())
            }
            return field
        }

    override var currentQuestion: Int = 0

    override var correctAnswersCount: Int = 0

    override var opponentCorrectAnswersCount: Int = 0

    override var pendingGameId: Long = -1

    override var isTieBreakQuestion: Boolean = false

    override var progressBarMax: Int = 0

    override var progressBarElapsedTime: Long = 0

    override val languageGame: Language = Language.DEFAULT_LANGUAGE

    // Timing is not tracked when nothing is persisted.
    override val answerTime: Long = 0

    override val questionElapsedTime: Long = 0


    override fun updateQuestionTime() {
    }

    /**
     * This always returns 0, because questionElapsedTime is fixed at zero and updateQuestionTime
     * does nothing.
     */
    override fun updateAnswerTime(): Long {
        return questionElapsedTime
    }

    override fun clear() {
        answer = 0
        usedPowerUps = ArrayList()
        spinType = null
        coins = 0
        isChallenged = false
        answerList = AnswerListDTO()
        currentQuestion = 0
        correctAnswersCount = 0
        opponentCorrectAnswersCount = 0
        pendingGameId = -1
        isTieBreakQuestion = false
        progressBarMax = 0
        progressBarElapsedTime = 0
        statusVersion = -1
        requestedCrown = null
    }

    override fun clearQuestionTime() {
    }

    override fun clearAnswerTime() {
    }

    /**
     * The value -1 means no game is pending. It is the starting value and the value clear()
     * restores, so this returns false until a game id is assigned.
     */
    override fun isPendingGame(): Boolean = pendingGameId != -1L
}
