/*
 * Declares boolean feature switches for the minishop: cache, right-answer and credits sorting, the
 * close event, v8 and its multi-product mode, more deals, and Lto and special-offer dashboard
 * in-app coordinators.
 */
package com.drabenex.preguntados.minishop.module.core.service

interface MiniShopTogglesService {
    fun isMinishopCacheEnabled(): Boolean
    fun isRightAnswerMinishopSortEnabled(): Boolean
    fun isCreditsMinishopSortEnabled(): Boolean
    fun isCloseMinishopEventEnabled(): Boolean
    fun isMinishopV8MultiProductEnabled(): Boolean
    fun isMinishopV8Enabled(): Boolean
    fun isMinishopMoreDealsEnabled(): Boolean
    fun isLtoDashboardInappCoordinatorEnabled(): Boolean
    fun isLtoDashboardInappCoordinatorFrequencyEnabled(): Boolean
    fun isSpecialOfferDashboardInappCoordinatorEnabled(): Boolean
}
