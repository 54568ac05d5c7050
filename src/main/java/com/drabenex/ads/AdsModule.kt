package com.drabenex.ads

import android.app.Activity
import android.content.Context
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.ads.interstitial.tracker.DummyInterstitialProvider
import com.drabenex.ads.core.repository.UserInstallationDataRepository
import com.drabenex.ads.core.repository.UserPropertiesProvider
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.videoreward.DummyVideoProvider
import com.drabenex.ads.videoreward.VideoProvider
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

object AdsModule {

    const val CAPPING_SHARED_PREFERENCES_NAME = "ad_display_metrics"
    const val PROXY = ""
    const val STAGING = ""
    const val PROD = ""

    /**
     * The url is discarded, so getHostname is unaffected by it.
     */
    @JvmStatic
    fun saveUrl(url: String) {

    }

    @JvmStatic
    fun getHostname(): String {
        return ""
    }

    @JvmStatic
    fun getAdProvider(): AdProvider = DummyAdProvider()

    /**
     * Interstitials run on the DummyAdProvider here, so the provider loads and shows nothing.
     */
    @JvmStatic
    fun getInterstitialProvider(context: Context): InterstitialProvider = DummyInterstitialProvider()

    /**
     * The older screens' choice between the ad space and the interstitial provider: the toggle
     * `is_fullscreen_ad_space_enabled`, off when absent (no file names its key).
     */
    @JvmStatic
    fun getFeatureTogglerFullScreen(): FeatureToggler = FeatureToggler("is_fullscreen_ad_space_enabled")

    /**
     * The older screens' video provider: no video network runs here, so no video loads.
     */
    @JvmStatic
    fun getVideoProvider(activity: Activity): VideoProvider = DummyVideoProvider()

    /**
     * Every argument is ignored; calling it has no effect and needs no particular order.
     */
    @JvmStatic
    fun init(
        activity: Activity,
        appStage: Boolean,
        userDetails: UserDetails,
        appDetails: AppDetails,
        customSegmentProperties: CustomSegmentProperties,
        togglesService: TogglesService,
        installationDateRepository: UserInstallationDataRepository,
        userPropertiesProvider: UserPropertiesProvider
    ) {
    }

    @JvmStatic
    fun updateConfiguration() {
    }

    /**
     * Both refresh variants return Single.just(false) whatever the cache holds.
     */
    @JvmStatic
    fun refresh(): Single<Boolean> {
        return Single.just(false)
    }

    @JvmStatic
    fun refreshInvalidatingCache(): Single<Boolean> {
        return Single.just(false)
    }
}
