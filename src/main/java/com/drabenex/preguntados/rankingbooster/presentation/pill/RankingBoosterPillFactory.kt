/*
 * Builds the ranking booster's dashboard pill by creating a RankingBoosterPillView and assigning
 * it a BoosterInfo made from the UiPill, and that assignment renders the view straight away.
 */
package com.drabenex.preguntados.rankingbooster.presentation.pill

import android.content.Context
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactory
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterInfo

class RankingBoosterPillFactory : PillViewFactory {
    override fun build(
        context: Context,
        pill: UiPill
    ): PillView = RankingBoosterPillView(context).apply {
        boosterInfo = BoosterInfo(pill)
    }
}
