package com.drabenex.preguntados.singlemodetopics.v1.core.actions

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.GameRepository
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository

import f.b.B

class CreateGame(private val gamesRepository: GameRepository,
                 private val questionsRepository: QuestionRepository) {

    fun build(actionData: ActionData): B<Game> {
        // Stored questions are cleared when build is called, before the lookup. Questions from an
        // earlier game never mix with the new ones.
        questionsRepository.clear()
        // Stores the questions of the found game once it arrives
        return gamesRepository.find(actionData.questionsCategory).d { game -> questionsRepository.put(game.questions) }
    }

    data class ActionData(val questionsCategory: String)
}
