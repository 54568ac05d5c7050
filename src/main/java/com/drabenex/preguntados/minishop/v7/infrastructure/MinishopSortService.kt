package com.drabenex.preguntados.minishop.v7.infrastructure

import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.service.SortService

/**
 * A credits or right-answer minishop whose sort toggle is on lists its products dearest first;
 * any other keeps the legacy order (cheapest first, as MinishopLegacySortService).
 */
class MinishopSortService(
    private val isProVersion: Boolean,
    private val toggles: MiniShopTogglesService
) : SortService {

    override fun sort(minishop: Minishop): Minishop =
        if (isSortEnabled(minishop)) minishop.orderProductsByDescending()
        else minishop.orderProductsByAscending()

    private fun isSortEnabled(minishop: Minishop): Boolean =
        (toggles.isCreditsMinishopSortEnabled() && minishop.isOfType(CREDIT)) ||
            (toggles.isRightAnswerMinishopSortEnabled() && minishop.isOfType(RIGHT_ANSWER))

    private companion object {
        const val CREDIT = "CREDIT"
        const val RIGHT_ANSWER = "RIGHT_ANSWER"
    }
}
