/*
 * Spends an elixir on the current question. It finds the stored game and the configured elixir
 * price, then asks the consume service to apply that price to the current round's question. Next
 * it discounts the price through the economy service, and finally it marks the game as having
 * consumed an elixir and saves it. Each step waits for the previous one, so a failure at any point
 * skips all later steps. If the repository emits no game, the action completes without doing
 * anything.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.ElixirPriceNotFound
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.ElixirConfigurationRepository
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.service.ConsumeElixirService
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ConsumeElixir(private val consumeElixirService: ConsumeElixirService,
                    private val economyService: EconomyService,
                    private val elixirConfigurationRepository: ElixirConfigurationRepository,
                    private val gameRepository: GameRepository) {

    operator fun invoke(): Completable =
            gameRepository.find().flatMapCompletable { game ->
                findElixirPrice().flatMapCompletable { price ->
                    consumeElixir(game, price).andThen(persistElixirConsume(game))
                }
            }

    private fun consumeElixir(game: Game, price: Price): Completable {
        // The discount runs only after the service call completes, so a failed consume discounts
        // nothing.
        return currentQuestionIdOf(game).flatMapCompletable {
            consumeElixirService.consume(it, price)
        }.doOnComplete { economyService.discount(price) }
    }

    private fun currentQuestionIdOf(game: Game): Single<Long> {
        // Evaluated on subscription. It fails with CurrentQuestionNotFoundException when there is
        // no current round or the round has no question.
        return Single.create {
            val currentRound = game.getCurrentRound()
            val question = currentRound?.question
            if (question != null) {
                it.onSuccess(question.id)
            } else {
                it.onError(CurrentQuestionNotFoundException())
            }

        }
    }

    private fun findElixirPrice(): Single<Price> {
        // Looked up on subscription. A missing configuration and a null price both become
        // ElixirPriceNotFound.
        return Single.create {
            val price = elixirConfigurationRepository.find()?.price
            if (price != null) {
                it.onSuccess(price)
            } else {
                it.onError(ElixirPriceNotFound())
            }
        }
    }

    /**
     * persistElixirConsume is built eagerly when passed to andThen, but fromCallable defers
     * saveElixirConsume until subscription, which happens only after consumeElixir completes.
     */
    private fun persistElixirConsume(game: Game): Completable {
        return Single.just(game)
                .flatMap { saveConsumedGame(it) }
                .flatMapCompletable { gameRepository.put(it) }
    }

    private fun saveConsumedGame(gameData: Game): Single<Game> {
        return Single.fromCallable { gameData.apply { saveElixirConsume() } }
    }

    data class ActionData(val questionId: Long)

}
