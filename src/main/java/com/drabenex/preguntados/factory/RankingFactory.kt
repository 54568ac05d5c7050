/*
 * Builds a new UpdateRankingStatusService on every call, wrapping the ranking status updater that
 * RankingBoosterDI provides for the given context.
 */
package com.drabenex.preguntados.factory

import android.content.Context
import com.drabenex.preguntados.rankingbooster.RankingBoosterDI
import com.drabenex.preguntados.ui.dashboard.ranking.UpdateRankingStatusService

object RankingFactory {
    @JvmStatic
    fun createUpdateRankingService(context: Context): UpdateRankingStatusService {
        return UpdateRankingStatusService(
            RankingBoosterDI.provideUpdateRankingStatus(applicationContext = context)
        )
    }
}
