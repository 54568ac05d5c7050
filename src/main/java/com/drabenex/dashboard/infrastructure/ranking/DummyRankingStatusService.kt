/*
 * Satisfies the ranking status contract with a no-op: update returns an already completed
 * Completable.
 */
package com.drabenex.dashboard.infrastructure.ranking

import com.drabenex.dashboard.domain.service.RankingStatusService
import io.reactivex.rxjava3.core.Completable

class DummyRankingStatusService : RankingStatusService {

    override fun update(): Completable {
        return Completable.complete()
    }
}
