/*
 * Starts the shared ads module for this app, passing it the current activity, the user details,
 * the app details, and the toggles, installation and user-properties sources. The toggles service
 * is fetched through a lambda only when initialization runs, so it need not exist when this class
 * is built.
 */
package com.drabenex.preguntados.ads.infrastructure

import android.app.Activity
import android.util.Log

import com.drabenex.ads.AdsModule
import com.drabenex.ads.UserDetails
import com.drabenex.preguntados.ads.P2AppDetails
import com.drabenex.preguntados.ads.domain.service.AdsService
import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsCustomSegmentProperties
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.tools.staticconfiguration.StaticConfiguration

class P2AdsService(
    private val activity: Activity,
    private val userDetails: UserDetails,
    private val togglesService: () -> TogglesService
) : AdsService {

    override fun initializeAds() {
        // The version string is fixed here, and the pro flag comes from the current flavor.
        val details = P2AppDetails(P2_APP_NAME, "3.364.0", FlavorFeature.applicationVersion.isProVersion())

        Log.d("CMPTEST", "Ads Initialized")

        AdsModule.init(
            activity,
            StaticConfiguration.isDebug(),
            userDetails,
            details,
            BiTagsCustomSegmentProperties(),
            togglesService(),
            AdsFactory.createUserInstallationDataService(),
            AdsFactory.createUserPropertiesProvider()
        )
    }

    companion object {
        private const val P2_APP_NAME = "P2"
    }
}
