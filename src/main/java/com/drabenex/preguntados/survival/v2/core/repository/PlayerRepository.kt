/*
 * Reactive contract for reading Players as a Maybe, which may complete empty, and saving them
 * through a Completable.
 */
package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface PlayerRepository {

    fun find(): Maybe<Players>

    fun put(players: Players): Completable

}
