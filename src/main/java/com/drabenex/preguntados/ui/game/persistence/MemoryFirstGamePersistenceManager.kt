/*
 * Keeps one GamePersistenceState in memory, loaded from the DTO store under KEY when the manager
 * is built, or fresh defaults when none is stored. Getters read that object, and every setter and
 * clock update goes through write, which changes the field and then persists the whole object. The
 * question clock keeps the wall-clock start time, so elapsed time is computed against the current
 * time on each read. GamePersistenceState is the stored shape, and its reset restores defaults for
 * all but the two question-clock fields.
 */
package com.drabenex.preguntados.ui.game.persistence

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.gamescommon.language.Language
import com.drabenex.preguntados.datasource.dto.AnswerListDTO
import com.drabenex.preguntados.datasource.dto.enums.PowerUp
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory

/**
 * The anti-cheat manager: reads come from memory, and every change is also written to the DTO
 * store, so a turn left by closing the app resumes with its answer and its running question
 * clock (wall-clock times) instead of a fresh question.
 */
class MemoryFirstGamePersistenceManager @JvmOverloads constructor(
    private val store: DtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide()
) : GamePersistenceManager {

    /**
     * Read once at construction; the store is not read again afterwards, and with nothing stored
     * the declared defaults of GamePersistenceState apply.
     */
    private val state: GamePersistenceState =
        store.getDtoIfPresent(KEY, GamePersistenceState::class.java) ?: GamePersistenceState()

    /**
     * Each change hands the whole state object to persistDto under the one key, so every stored
     * field is written again along with the changed one.
     */
    private fun <T> write(value: T, set: GamePersistenceState.(T) -> Unit) {
        state.set(value)
        store.persistDto(KEY, state)
    }

    override var statusVersion: Long
        get() = state.statusVersion
        set(value) = write(value) { statusVersion = it }

    override var requestedCrown: QuestionCategory?
        get() = state.requestedCrown
        set(value) = write(value) { requestedCrown = it }

    override var answer: Int
        get() = state.answer
        set(value) = write(value) { answer = it }

    /**
     * A stored state can come back with no list. The empty list made here is kept in memory but
     * reaches the store only with the next write.
     */
    override var usedPowerUps: java.util.ArrayList<PowerUp>
        get() = state.usedPowerUps ?: ArrayList<PowerUp>().also { state.usedPowerUps = it }
        set(value) = write(value) { usedPowerUps = it }

    override var spinType: SpinType?
        get() = state.spinType
        set(value) = write(value) { spinType = it }

    override var coins: Long
        get() = state.coins
        set(value) = write(value) { coins = it }

    override var isChallenged: Boolean
        get() = state.challenged
        set(value) = write(value) { challenged = it }

    override var answerList: AnswerListDTO
        get() {
            // Handed out as the stored object, so answers added to it are kept with the state.
            val list = state.answerList ?: AnswerListDTO().also { state.answerList = it }
            // Callers never see null answers; for example, a list read back without answers gets
            // an empty one. Like the lazily made list, this reaches the store only with the next
            // write.
            if (list.answers == null) list.answers = ArrayList()
            return list
        }
        set(value) = write(value) { answerList = it }

    override var currentQuestion: Int
        get() = state.currentQuestion
        set(value) = write(value) { currentQuestion = it }

    override var correctAnswersCount: Int
        get() = state.correctAnswersCount
        set(value) = write(value) { correctAnswersCount = it }

    override var opponentCorrectAnswersCount: Int
        get() = state.opponentCorrectAnswersCount
        set(value) = write(value) { opponentCorrectAnswersCount = it }

    override var pendingGameId: Long
        get() = state.pendingGameId
        set(value) = write(value) { pendingGameId = it }

    override var isTieBreakQuestion: Boolean
        get() = state.tieBreakQuestion
        set(value) = write(value) { tieBreakQuestion = it }

    override var progressBarMax: Int
        get() = state.progressBarMax
        set(value) = write(value) { progressBarMax = it }

    override var progressBarElapsedTime: Long
        get() = state.progressBarElapsedTime
        set(value) = write(value) { progressBarElapsedTime = it }

    /**
     * Fixed and not part of the stored state.
     */
    override val languageGame: Language = Language.DEFAULT_LANGUAGE

    override val answerTime: Long
        get() = state.answerTime

    /**
     * A wall-clock difference: a question started at 10000 and read at 13500 gives 3500, even if
     * the app was closed in between.
     */
    override val questionElapsedTime: Long
        get() = if (state.questionStartTime == 0L) 0 else System.currentTimeMillis() - state.questionStartTime

    override fun updateQuestionTime() = write(System.currentTimeMillis()) { questionStartTime = it }

    /**
     * Takes the elapsed time at this moment and stores it as the answer time; with the clock
     * cleared, it stores 0.
     */
    override fun updateAnswerTime(): Long {
        write(questionElapsedTime) { answerTime = it }
        return state.answerTime
    }

    override fun clearQuestionTime() = write(0L) { questionStartTime = it }

    override fun clearAnswerTime() = write(0L) { answerTime = it }

    /**
     * -1 is the no-pending-game value that the defaults and reset use.
     */
    override fun isPendingGame(): Boolean = pendingGameId != -1L

    /**
     * Back to a turn with no pending game (-1), as MemoryOnlyPersistenceManager.clear does; the
     * question clock is cleared by clearQuestionState.
     */
    override fun clear() {
        // reset leaves questionStartTime and answerTime as they were, and the reset state is
        // persisted at once.
        state.reset()
        store.persistDto(KEY, state)
    }

    private companion object {
        const val KEY = "com.drabenex.preguntados.GAME_PERSISTENCE"
    }
}

/** What MemoryFirstGamePersistenceManager writes to the DTO store (Gson). */
class GamePersistenceState {
    var statusVersion: Long = -1
    var requestedCrown: QuestionCategory? = null
    var answer: Int = 0
    var usedPowerUps: java.util.ArrayList<PowerUp>? = ArrayList()
    var spinType: SpinType? = null
    var coins: Long = 0
    var challenged: Boolean = false
    var answerList: AnswerListDTO? = null
    var currentQuestion: Int = 0
    var correctAnswersCount: Int = 0
    var opponentCorrectAnswersCount: Int = 0
    var pendingGameId: Long = -1
    var tieBreakQuestion: Boolean = false
    var progressBarMax: Int = 0
    var progressBarElapsedTime: Long = 0
    /**
     * Wall-clock milliseconds of the question start, or 0 when no clock runs. Like answerTime, it
     * is left out of reset and changed only by the clock methods or a stored state.
     */
    var questionStartTime: Long = 0
    var answerTime: Long = 0

    /**
     * Restores the declared default of every field except the two question-clock fields.
     */
    fun reset() {
        statusVersion = -1
        requestedCrown = null
        answer = 0
        usedPowerUps = ArrayList()
        spinType = null
        coins = 0
        challenged = false
        answerList = null
        currentQuestion = 0
        correctAnswersCount = 0
        opponentCorrectAnswersCount = 0
        pendingGameId = -1
        tieBreakQuestion = false
        progressBarMax = 0
        progressBarElapsedTime = 0
    }
}
