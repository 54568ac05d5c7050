/*
 * Collects a reward through TreasureMineService and, once that call completes, applies the result
 * locally. The milestone found pending in the stored summary has its rewards credited to
 * EconomyService and is then passed to MilestoneCollectedNotifier. The summary is read from
 * SummaryRepository, which GetSummary fills.
 */
package com.drabenex.preguntados.treasuremine.core.action

import com.drabenex.preguntados.treasuremine.core.domain.model.Milestone
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository
import com.drabenex.preguntados.treasuremine.core.domain.service.EconomyService
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import com.drabenex.preguntados.treasuremine.core.service.MilestoneCollectedNotifier
import io.reactivex.rxjava3.core.Completable

class CollectReward(
    private val treasureMineService: TreasureMineService,
    private val summaryRepository: SummaryRepository,
    private val economyService: EconomyService,
    private val milestoneCollectedNotifier: MilestoneCollectedNotifier
) {

    /**
     * Crediting and notifying run only if the service call completes. An error passes downstream
     * without touching the economy or the notifier.
     */
    operator fun invoke(): Completable =
        treasureMineService.collectReward()
            .doOnComplete { collectAndNotify() }

    private fun collectAndNotify() {
        // Crediting runs before notifying. Each step reads the repository again, so both steps act
        // on the same milestone only while the stored summary stays unchanged between them.
        creditPendingReward()
        notifyPendingMilestone()
    }

    private fun creditPendingReward() {
        findPendingMilestone()?.let { economyService.credit(it.rewards) }
    }

    private fun notifyPendingMilestone() {
        findPendingMilestone()?.let { milestoneCollectedNotifier.notify(it) }
    }

    /**
     * Returns null when no summary is stored or the summary reports no pending milestone; in that
     * case both crediting and notifying are skipped.
     */
    private fun findPendingMilestone(): Milestone? {
        val summary = summaryRepository.get()
        return summary?.findLastPendingToCollectMilestone()
    }

}
