package com.drabenex.preguntados.singlemodetopics.v1.core.actions

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.GameRepository
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository

import io.reactivex.Single

class CreateGame(private val gamesRepository: GameRepository,
                 private val questionsRepository: QuestionRepository) {

    fun build(actionData: ActionData): Single<Game> {
        // Stored questions are cleared when build is called, before the lookup. Questions from an
        // earlier game never mix with the new ones.
        questionsRepository.clear()
        // Stores the questions of the found game once it arrives
        return gamesRepository.find(actionData.questionsCategory).doOnSuccess { game -> questionsRepository.put(game.questions) }
    }

    /**
     * A game with no category (the info screen's): the request names none.
     */
    fun build(): Single<Game> = build(ActionData(null))

    data class ActionData(val questionsCategory: String?)
}
