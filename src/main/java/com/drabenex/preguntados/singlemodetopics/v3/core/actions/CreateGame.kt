/*
 * Starts a single-mode game by clearing stored questions, then finding a game by category and
 * optional channel and storing its questions when the lookup succeeds. The clear runs as soon as
 * build is called, even before subscription; the put runs only on success, once per subscription.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.GameRepository
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository

import io.reactivex.Single
import io.reactivex.functions.Consumer

class CreateGame (
    private val gamesRepository: GameRepository,
    private val questionsRepository: QuestionRepository
){
    fun build(actionData: ActionData): Single<Game> {
        questionsRepository.clear()
        return gamesRepository
            .find(actionData.questionsCategory, actionData.channel)
            .doOnSuccess(object : Consumer<Game>{
                override fun accept(game: Game) {
                    questionsRepository.put(game.questions)
                }
            })
    }

    data class ActionData(val questionsCategory: String, val channel: String?)
}
