/*
 * Turns raw round data and the previous round's answer results into a domain Round. parse maps the
 * question and attaches a previous-round result only when answer results are present. When they
 * are present, both previous ids must be non-null and results must be found for both the local
 * player and an opponent, otherwise an exception is thrown. The local player is the entry whose
 * playerId equals the provider's value, and any other id counts as the opponent.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Answer
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Category
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.model.Round

/**
 * playerIdProvider is invoked again for every entry compared, not cached, so the lookups read its
 * value at parse time.
 */
class RoundParser(private val playerIdProvider: () -> String) {

    /**
     * With an empty answerDataResults, previousQuestionId and previousRoundCorrectAnswer are never
     * read, so they may be null and previousRoundResult is null.
     */
    fun parse(
        roundData: RoundData,
        answerDataResults: List<AnswerResultData>,
        previousQuestionId: String?,
        previousRoundCorrectAnswer: String?
    ) = Round(
        number = roundData.number,
        finishDateInMillis = roundData.finishDateInMillis,
        question = toQuestion(roundData.question),
        previousRoundResult = previousRoundResult(
            answerDataResults,
            previousQuestionId,
            previousRoundCorrectAnswer
        )
    )

    // The ids are checked before the player results are looked up
    private fun previousRoundResult(
        answerDataResults: List<AnswerResultData>,
        previousQuestionId: String?,
        previousRoundCorrectAnswer: String?
    ): RoundResult? = if (answerDataResults.isEmpty()) null else RoundResult(
        questionId = previousQuestionId
            ?: throw IllegalArgumentException("previous question id must not be null"),
        correctAnswerId = previousRoundCorrectAnswer
            ?: throw IllegalArgumentException("previous correct answer id must not be null"),
        meResult = mePlayerResult(answerDataResults),
        opponentResult = opponentPlayerResult(answerDataResults)
    )

    /**
     * Category.valueOf throws IllegalArgumentException unless data.category exactly matches an
     * enum constant name, case included.
     */
    private fun toQuestion(data: QuestionData) = Question(
        id = data.id,
        text = data.text,
        category = Category.valueOf(data.category),
        answers = toAnswers(data.answers)
    )

    private fun toAnswers(list: List<AnswerData>) = list.map { Answer(id = it.id, text = it.text) }

    /**
     * For entries with playerIds "a" and "b" and a provider returning "a", the "a" entry becomes
     * the me result; without a matching entry this throws IllegalStateException.
     */
    private fun mePlayerResult(list: List<AnswerResultData>) =
        findMeResult(list)?.let {
            PlayerRoundResult(
                playerId = PlayerId(it.playerId),
                answerId = it.selectedAnswerId,
                result = toAnswerResult(it.result)
            )
        } ?: throw IllegalStateException("me player not found")

    /**
     * If every entry carries the local id, for example two "a" entries, no opponent is found and
     * IllegalStateException is thrown.
     */
    private fun opponentPlayerResult(list: List<AnswerResultData>) =
        findOpponentResult(list)?.let {
            PlayerRoundResult(
                playerId = PlayerId(it.playerId),
                answerId = it.selectedAnswerId,
                result = toAnswerResult(it.result)
            )
        } ?: throw IllegalStateException("opponent player not found")

    private fun findMeResult(list: List<AnswerResultData>) =
        list.firstOrNull { it.playerId == playerIdProvider.invoke() }

    /**
     * Only the first entry with a different id is used, and any further ones are ignored.
     */
    private fun findOpponentResult(list: List<AnswerResultData>) =
        list.filter { it.playerId != playerIdProvider.invoke() }.firstOrNull()

    /**
     * The match is exact and case-sensitive; "TIMEOUT" maps to TIME_OUT, and any other string,
     * such as "timeout", throws.
     */
    private fun toAnswerResult(result: String): AnswerResult = when (result) {
        "CORRECT" -> AnswerResult.CORRECT
        "INCORRECT" -> AnswerResult.INCORRECT
        "TIMEOUT" -> AnswerResult.TIME_OUT
        else -> throw IllegalArgumentException("invalid result type")
    }
}
