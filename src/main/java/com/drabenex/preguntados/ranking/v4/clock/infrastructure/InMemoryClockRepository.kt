package com.drabenex.preguntados.ranking.v4.clock.infrastructure

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryClockRepository : ClockRepository {

    /**
     * Holds one clock; each put overwrites the last, and find yields Maybe.empty() before any put.
     */
    private var clock: Clock? = null

    override fun find(): Maybe<Clock> {
        return clock?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun put(clock: Clock): Completable = Completable.fromAction {
        this@InMemoryClockRepository.clock = clock
    }

}
