package com.drabenex.preguntados.ranking.v4.core.service

import reactive.Completable

interface RankingEventsService {

    /**
     * Completable, so callers see only success or failure.
     */
    fun update(): Completable
}
