/*
 * Exposes the ranking-booster UpdateRankingStatus action through the RankingStatusService
 * interface.
 */
package com.drabenex.preguntados.ui.dashboard.ranking

import com.drabenex.dashboard.domain.service.RankingStatusService
import com.drabenex.preguntados.rankingbooster.domain.action.UpdateRankingStatus

class UpdateRankingStatusService(private val updateStatusAction: UpdateRankingStatus) :
    RankingStatusService {

    /**
     * Returns whatever the action's invoke returns.
     */
    override fun update() = updateStatusAction.invoke()
}
