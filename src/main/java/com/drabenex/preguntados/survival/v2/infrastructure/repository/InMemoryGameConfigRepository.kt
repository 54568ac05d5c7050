package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryGameConfigRepository : GameConfigRepository {
    /**
     * Null until the first put, and while null, find returns Maybe.empty() instead of a value.
     */
    private var gameConfig: GameConfig? = null

    override fun find(): Maybe<GameConfig> {
        return gameConfig?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun put(gameConfig: GameConfig): Completable {
        return Completable.fromAction {
            this.gameConfig = gameConfig
        }
    }

}
