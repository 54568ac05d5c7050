/*
 * Implements AdsManager by handing every call to an AdSpacesService, which is built once at
 * construction from the application object and a preference-backed cache repository. The
 * application object must implement AdSpacesDefaultProvider, or the cast in init throws
 * ClassCastException. Lookups by name always ask for the FULLSCREEN type.
 */
package com.drabenex.ads.manager.domain

import android.content.Context
import com.drabenex.ads.AdsManager
import com.drabenex.ads.core.AdSpacesService
import com.drabenex.ads.core.domain.AdSpace
import com.drabenex.ads.core.domain.AdSpaces
import com.drabenex.ads.core.domain.AdSpacesDefaultProvider
import com.drabenex.ads.core.domain.capping.domain.CappingRule
import com.drabenex.ads.core.domain.space.AdSpaceType
import com.drabenex.preguntados.ads.manager.domain.LocalPreferenceSpaceCacheRepository
import com.drabenex.preguntados.ads.preferences.SharedAdPreferences
import com.google.gson.Gson

class AngryAdsManager(context: Context) : AdsManager {

    val service: AdSpacesService

    init {
        val provider = context.applicationContext as AdSpacesDefaultProvider
        val repository = createSpaceCacheRepository(context)
        service = AdSpacesService(provider, repository)
    }

    private fun createSpaceCacheRepository(context: Context): LocalPreferenceSpaceCacheRepository {
        // Each manager gets its own Gson and a preferences store named ad_spaces_preferences.
        return LocalPreferenceSpaceCacheRepository(Gson(), SharedAdPreferences(context, "ad_spaces_preferences"))
    }

    override fun getAdSpaceByName(adSpaceName: String): AdSpace {
        return service.getAdSpaceByName(adSpaceName, AdSpaceType.FULLSCREEN)
    }


    override fun getCappingRules(): List<CappingRule> = service.getCappingRules()

    override fun updateSpaces(adSpaces: AdSpaces) {
        service.updateAdSpaces(adSpaces)
    }
}
