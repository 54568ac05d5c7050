/*
 * Reactive contract for reading a Game as a Maybe, which may complete empty, and storing one as a
 * Completable.
 */
package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.Game
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface GameRepository {

    fun find(): Maybe<Game>

    fun put(game: Game): Completable

}
