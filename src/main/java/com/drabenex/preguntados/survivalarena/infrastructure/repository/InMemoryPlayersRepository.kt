/*
 * Keeps one Players value in memory: put's Completable stores it only on subscription, find wraps
 * the current value in a Maybe, and clear resets it at once.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.core.repository.PlayerRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryPlayersRepository : PlayerRepository {

    private var players: Players? = null

    /**
     * Returns to the state before any put, so find yields Maybe.empty() again.
     */
    override fun clear() {
        players = null
    }

    /**
     * The Maybe holds the value read when find is called.
     */
    override fun find(): Maybe<Players> = players?.let { Maybe.just(it) } ?: Maybe.empty()

    override fun put(players: Players): Completable =
        Completable.fromAction { this.players = players }

}
