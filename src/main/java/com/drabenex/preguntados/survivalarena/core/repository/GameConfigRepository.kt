package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface GameConfigRepository {

    fun put(gameConfig: GameConfig): Completable

    /**
     * The result is an Maybe rather than a nullable value, unlike ArenaRepository.
     */
    fun find(): Maybe<GameConfig>
}
