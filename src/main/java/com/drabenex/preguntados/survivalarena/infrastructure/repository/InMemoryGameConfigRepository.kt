package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.repository.GameConfigRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryGameConfigRepository : GameConfigRepository {
    private var gameConfig: GameConfig? = null

    /**
     * With nothing stored, find yields Maybe.empty() instead of null.
     */
    override fun find(): Maybe<GameConfig> = gameConfig?.let { Maybe.just(it) } ?: Maybe.empty()

    /**
     * The assignment sits inside the lambda given to Completable.fromAction.
     */
    override fun put(gameConfig: GameConfig): Completable =
        Completable.fromAction { this.gameConfig = gameConfig }
}
