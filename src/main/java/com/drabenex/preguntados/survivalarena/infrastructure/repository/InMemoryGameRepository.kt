package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryGameRepository : GameRepository {
    private var game: Game? = null

    override fun find(): Maybe<Game> = game?.let { Maybe.just(it) } ?: Maybe.empty()

    /**
     * The assignment happens only inside the lambda given to Completable.fromAction; until then, find yields
     * Maybe.empty().
     */
    override fun put(game: Game): Completable = Completable.fromAction { this.game = game }
}
