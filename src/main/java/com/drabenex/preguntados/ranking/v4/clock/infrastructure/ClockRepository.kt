/*
 * Stores and fetches a single clock reactively, where find may complete empty.
 */
package com.drabenex.preguntados.ranking.v4.clock.infrastructure

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface ClockRepository {

    fun find(): Maybe<Clock>

    fun put(clock: Clock): Completable
}
