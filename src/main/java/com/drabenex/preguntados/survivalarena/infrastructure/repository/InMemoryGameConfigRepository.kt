package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.repository.GameConfigRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryGameConfigRepository : GameConfigRepository {
    private var gameConfig: GameConfig? = null

    /**
     * With nothing stored, find yields Maybe.m() instead of null.
     */
    override fun find(): Maybe<GameConfig> = gameConfig?.let { Maybe.y(it) } ?: Maybe.m()

    /**
     * The assignment sits inside the lambda given to Completable.A.
     */
    override fun put(gameConfig: GameConfig): Completable =
        Completable.A { this.gameConfig = gameConfig }
}
