/*
 * Contract that exposes each no-ads feature flag as a Boolean query; NoAdsToggles implements it
 * from remote toggles that default to false.
 */
package com.drabenex.preguntados.noads.core.service

interface NoAdsTogglesService {

    fun isFlutterClassicNoAdsMinishopEnabled(): Boolean

    fun isFlutterNoAdsRenewalMinishopEnabled(): Boolean

    fun isNoAdsAnalyticsEnabled(): Boolean

    fun isNoAdsEnabled(): Boolean

    fun isNoAdsMinishopEnabled(): Boolean

    fun isNoAdsRemoteAllowedAdSpacesEnabled(): Boolean

    fun isNoAdsUaCampaignEnabled(): Boolean

    fun isNoAdsStorageRepositoryEnabled(): Boolean

    fun isOnlyIttEnabled(): Boolean
}
