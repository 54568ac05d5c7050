package com.drabenex.preguntados.singlemodetopics.v4.core.actions

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.GameRepository
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository
import io.reactivex.Single

/**
 * Starts a topics game: the questions of an earlier game are dropped, and the new game's
 * questions are stored once it arrives.
 */
class CreateGame(
    private val gamesRepository: GameRepository,
    private val questionsRepository: QuestionRepository
) {
    fun build(actionData: ActionData): Single<Game> {
        questionsRepository.clear()
        return gamesRepository
            .find(actionData.questionsCategory, actionData.channel)
            .doOnSuccess { game -> questionsRepository.put(game.questions) }
    }

    /**
     * channel may be null and is passed through to the lookup as is.
     */
    data class ActionData(val questionsCategory: String, val channel: String?)
}
