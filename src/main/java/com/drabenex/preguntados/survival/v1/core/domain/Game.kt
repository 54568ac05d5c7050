package com.drabenex.preguntados.survival.v1.core.domain

/**
 * isFinished only turns true through finish() and never goes back to false.
 */
class Game {

    private val rounds = Rounds()
    var isFinished: Boolean = false
        private set

    fun finish() {
        isFinished = true
    }

    /**
     * These current-round getters return null before the first question. The methods below throw
     * CurrentQuestionNotFoundException instead.
     */
    val currentCorrectAnswer: QuestionAnswer?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.correctAnswer()
        }

    val currentPlayerAnswer: QuestionAnswer?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.playerAnswer()
        }

    val currentQuestion: Question?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.question()
        }

    val currentQuestionStatistics: QuestionStatistics?
        get() {
            val currentRound = rounds.currentQuestion()
            return currentRound?.statistics()
        }

    fun newQuestion(question: Question) {
        // The first question is always accepted. After that, a new question is rejected until the
        // current one is answered.
        if (rounds.hasCurrentQuestion() && !rounds.isCurrentQuestionAnswered()) {
            throw InvalidQuestionReceivedException()
        }
        rounds.addQuestion(Round(question))
    }

    /**
     * Throws rather than returning false when no question exists yet.
     */
    fun playerAnsweredOk(): Boolean {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        return currentQuestion.isPlayerAnsweredOk()
    }

    fun playerCorrectAnswersCount(): Int {
        return rounds.correctAnswersCount()
    }

    fun savePlayerAnswer(questionId: Long) {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.setPlayerAnswer(questionId)
    }

    fun saveQuestionResult(questionId: Long, questionStatistics: QuestionStatistics? = null) {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.setQuestionResult(questionId, questionStatistics)
    }

    fun saveRightAnswerUse() {
        val currentQuestion = rounds.currentQuestion() ?: throw CurrentQuestionNotFoundException()
        currentQuestion.useRightAnswer()
    }

    data class QuestionAnswer(val questionId: Long, val answerId: Long)
}

/**
 * One question of a survival game: the server's correct answer and statistics (once its result
 * arrives), the player's answer and whether the player used a right answer.
 */
class Round(private val question: Question) {

    private var correctAnswer: Game.QuestionAnswer? = null
    private var playerAnswer: Game.QuestionAnswer? = null
    private var statistics: QuestionStatistics? = null
    private var usedRightAnswer: Boolean = false

    fun question(): Question = question

    fun correctAnswer(): Game.QuestionAnswer? = correctAnswer

    fun playerAnswer(): Game.QuestionAnswer? = playerAnswer

    fun statistics(): QuestionStatistics? = statistics

    fun setPlayerAnswer(answerId: Long) {
        playerAnswer = Game.QuestionAnswer(question.id, answerId)
    }

    fun setQuestionResult(answerId: Long, statistics: QuestionStatistics?) {
        correctAnswer = Game.QuestionAnswer(question.id, answerId)
        this.statistics = statistics
    }

    fun useRightAnswer() {
        usedRightAnswer = true
    }

    /** The question's result has arrived. */
    fun isAnswered(): Boolean = correctAnswer != null

    /** A used right answer counts as correct; otherwise the player's answer must be the correct one. */
    fun isPlayerAnsweredOk(): Boolean = usedRightAnswer || (correctAnswer != null && playerAnswer == correctAnswer)
}

/**
 * The rounds of a survival game in the order their questions arrived; the last one is the current.
 */
class Rounds {

    private val rounds = mutableListOf<Round>()

    fun addQuestion(round: Round) {
        rounds.add(round)
    }

    fun currentQuestion(): Round? = rounds.lastOrNull()

    fun hasCurrentQuestion(): Boolean = rounds.isNotEmpty()

    fun isCurrentQuestionAnswered(): Boolean = currentQuestion()?.isAnswered() ?: false

    fun correctAnswersCount(): Int = rounds.count { it.isPlayerAnsweredOk() }
}
