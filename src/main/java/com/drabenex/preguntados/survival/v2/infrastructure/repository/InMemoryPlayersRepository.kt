package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryPlayersRepository : PlayerRepository {
    /**
     * Holds only the latest Players passed to put; null before that, when find returns Maybe.empty().
     */
    private var players: Players? = null

    override fun find(): Maybe<Players> {
        return players?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun put(players: Players): Completable {
        return Completable.fromAction {
            this.players = players
        }
    }

}
