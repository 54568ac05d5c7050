/*
 * Implements NoAdsTogglesService by looking up each flag, under a fixed string key, in the toggles
 * service held by TogglesModule, passing false as the default. Each call runs a new lookup; this
 * class caches nothing. A key need not match its method's name.
 */
package com.drabenex.preguntados.noads.infrastructure

import com.drabenex.preguntados.noads.core.service.NoAdsTogglesService
import com.drabenex.preguntados.toggles.TogglesModule

class NoAdsToggles : NoAdsTogglesService {

    override fun isNoAdsEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_enabled", false).isEnabled

    /**
     * The key carries a free_no_ads prefix that the method name lacks.
     */
    override fun isNoAdsUaCampaignEnabled(): Boolean =
        TogglesModule.togglesService.find("is_free_no_ads_ua_campaign_enabled", false).isEnabled

    override fun isNoAdsStorageRepositoryEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_storage_repository_enabled", false).isEnabled

    override fun isNoAdsMinishopEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_minishop_enabled", false).isEnabled

    override fun isFlutterClassicNoAdsMinishopEnabled(): Boolean =
        TogglesModule.togglesService.find("is_flutter_classic_no_ads_minishop_enabled", false).isEnabled

    /**
     * Reads is_no_ads_renewal_enabled; the key has no flutter or minishop part, unlike the method
     * name.
     */
    override fun isFlutterNoAdsRenewalMinishopEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_renewal_enabled", false).isEnabled

    override fun isNoAdsRemoteAllowedAdSpacesEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_remote_allowed_ad_spaces_enabled", false).isEnabled

    override fun isNoAdsAnalyticsEnabled(): Boolean =
        TogglesModule.togglesService.find("is_no_ads_analytics_enabled", false).isEnabled

    /**
     * The key carries a free_no_ads prefix that the method name lacks.
     */
    override fun isOnlyIttEnabled(): Boolean =
        TogglesModule.togglesService.find("is_free_no_ads_only_itt_enabled", false).isEnabled
}
