/*
 * Reactive contract for reading a GameConfig as a Maybe, which may complete empty, and storing one
 * through a Completable.
 */
package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface GameConfigRepository {

    fun find(): Maybe<GameConfig>

    fun put(gameConfig: GameConfig): Completable

}
