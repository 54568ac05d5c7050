/*
 * Answers each minishop feature question by looking up a named flag in the shared toggles service
 * on every call and returning its enabled state. Nothing is cached here, so a flag that changes in
 * the toggles service is picked up on the next call. Every lookup passes false as the second
 * argument of find.
 */
package com.drabenex.preguntados.minishop.module.infrastructure

import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.toggles.TogglesModule

class MiniShopToggles : MiniShopTogglesService {
    override fun isMinishopCacheEnabled(): Boolean =
        TogglesModule.getTogglesService()
                .find("is_minishop_cached_enabled", false).isEnabled

    /**
     * The key reads more_items while the method speaks of more deals; find matches on the key
     * string, so renaming the method must leave the key unchanged.
     */
    override fun isMinishopMoreDealsEnabled(): Boolean =
        TogglesModule.getTogglesService()
                .find("is_minishop_more_items_enabled", false).isEnabled

    override fun isLtoDashboardInappCoordinatorEnabled(): Boolean =
        TogglesModule.getTogglesService()
                .find("is_lto_dashboard_inapp_coordinator_enabled", false).isEnabled

    override fun isLtoDashboardInappCoordinatorFrequencyEnabled(): Boolean =
        TogglesModule.getTogglesService()
                .find("is_lto_dashboard_inapp_coordinator_frequency_enabled", false).isEnabled

    override fun isSpecialOfferDashboardInappCoordinatorEnabled(): Boolean {
        return TogglesModule.getTogglesService().find("is_special_offer_dashboard_inapp_coordinator_enabled", false).isEnabled
    }

    override fun isCloseMinishopEventEnabled(): Boolean {
        return TogglesModule.getTogglesService().find("is_close_minishop_event_enabled", false).isEnabled
    }

    override fun isMinishopV8Enabled(): Boolean {
        return TogglesModule.getTogglesService().find("is_minishop_v8_enabled", false).isEnabled
    }

    /**
     * Right-answer sorting and credits sorting are read from two separate keys, so each can be on
     * or off independently of the other.
     */
    override fun isRightAnswerMinishopSortEnabled(): Boolean {
        return TogglesModule.getTogglesService()
            .find("is_minishop_sort_right_answer_enabled", false).isEnabled
    }

    override fun isCreditsMinishopSortEnabled(): Boolean {
        return TogglesModule.getTogglesService()
            .find("is_minishop_sort_credits_enabled", false).isEnabled
    }

    override fun isMinishopV8MultiProductEnabled(): Boolean {
        return TogglesModule.getTogglesService()
            .find("is_minishop_v8_multiproduct_enabled", false).isEnabled
    }

}
