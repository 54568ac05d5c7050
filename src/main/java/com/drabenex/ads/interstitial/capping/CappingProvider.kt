/*
 * Builds and caches one GetAdSpace, wiring it with the pacing toggle, a last-interstitial
 * repository, the pacing configuration and one shared tracking service. The repository depends on
 * the context: without one a dummy repository is used, with one a SharedPreferences-backed
 * repository keyed by the user id. Because GetAdSpace is built only once, the context passed on
 * the first provideGetAdSpace call fixes these dependencies; contexts passed later are ignored.
 */
package com.drabenex.ads.interstitial.capping

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.ads.interstitial.capping.domain.action.GetAdSpace
import com.drabenex.ads.interstitial.capping.domain.action.IsTogglePacingIttEnabled
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService
import com.drabenex.ads.interstitial.capping.domain.repository.DummyLastIttRepository
import com.drabenex.ads.interstitial.capping.domain.repository.LastITTRepository
import com.drabenex.ads.interstitial.capping.infrastructure.analytics.DefaultTrackingService
import com.drabenex.ads.interstitial.capping.infrastructure.repository.AdsConfigurationPacingRepository
import com.drabenex.ads.interstitial.capping.infrastructure.repository.PreferencesLastITTRepository
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.UserModule

object CappingProvider {
    private lateinit var getAdSpace: GetAdSpace

    /**
     * Created once when the object initializes and handed to both the dummy repository and
     * GetAdSpace.
     */
    private val trackingService: TrackingService =
        DefaultTrackingService(AnalyticsFactory.createTrackEventAction())

    private fun getSharedPreferences2(context: Context): SharedPreferences {
        // MODE_PRIVATE keeps this preferences file accessible only to the calling app.
        return context.getSharedPreferences(
            "ads_shared_preferences",
            Context.MODE_PRIVATE
        )
    }


    fun provideIsTogglePacingIttEnabled(): IsTogglePacingIttEnabled {
        return IsTogglePacingIttEnabled(TogglesModule.getTogglesService())
    }

    private fun provideLastITTRepository(context: Context?): LastITTRepository {
        // A null context cannot open SharedPreferences, so the dummy repository takes its place.
        return if (context == null) {
            DummyLastIttRepository(trackingService)
        } else {
            PreferencesLastITTRepository(
                getSharedPreferences2(context),
                UserModule.provideUserId()
            )
        }
    }

    fun provideGetAdSpace(context: Context?): GetAdSpace {
        // isInitialized on the lateinit property is the cache check; a call with a different
        // context still gets the first instance.
        if (!::getAdSpace.isInitialized) {
            getAdSpace = GetAdSpace(
                isTogglePacingIttEnabled = provideIsTogglePacingIttEnabled(),
                lastITTRepository = provideLastITTRepository(context),
                pacingConfigurationRepository = AdsConfigurationPacingRepository(context),
                trackingService = trackingService
            )
        }

        return getAdSpace
    }
}
