/*
 * Fetches the summary from TreasureMineService and stores each successful result in
 * SummaryRepository before emitting it, so later readers such as CollectReward see the latest
 * fetched summary.
 */
package com.drabenex.preguntados.treasuremine.core.action

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import io.reactivex.rxjava3.core.Single

class GetSummary(
    private val treasureMineService: TreasureMineService,
    private val summaryRepository: SummaryRepository
    ) {

    /**
     * The put runs only on success. A failed fetch makes no put, so the repository is not changed.
     */
    operator fun invoke(): Single<Summary> =
        treasureMineService.getSummary()
            .doOnSuccess { summary ->
                summaryRepository.put(summary)
            }

}
