/*
 * Holds the latest Game in memory. Put stores it only when its returned Completable is subscribed,
 * so a put that is never subscribed leaves the previous game in place.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryGameRepository : GameRepository {
    /**
     * Null until put is first called; until then find returns Maybe.empty().
     */
    private var game: Game? = null

    /**
     * The field is read when find is called, not on subscription. A Maybe obtained before a later
     * put therefore stays empty.
     */
    override fun find(): Maybe<Game> {
        return game?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun put(game: Game): Completable {
        return Completable.fromAction {
            this.game = game
        }
    }
}
