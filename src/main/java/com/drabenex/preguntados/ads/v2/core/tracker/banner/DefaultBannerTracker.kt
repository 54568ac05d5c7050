/*
 * Reports clicks and impressions on the default banner to user analytics. Both public methods
 * build the same optional attributes. Each hands them, with its own event key, to one private
 * helper that sends them using the stored context.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.banner

import android.content.Context

import com.drabenex.ads.interstitial.tracker.BannerTracker
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class DefaultBannerTracker(private val context: Context) : BannerTracker {

    override fun trackClick(adSpace: String?, bannerShown: String?) {
        UserInfoAttributes().apply {
            // A null argument leaves its attribute out rather than sending an empty value, so two
            // nulls send the event with no attributes.
            adSpace?.let { add("ad_space", adSpace) }
            bannerShown?.let { add("banner_shown", bannerShown) }
        }.also { attributes ->
            trackCustomEvent(AdMetrics.AppAdEvents.DEFAULT_BANNER_CLICK, attributes)
        }
    }

    override fun trackImpression(adSpace: String?, bannerShown: String?) {
        UserInfoAttributes().apply {
            adSpace?.let { add("ad_space", adSpace) }
            bannerShown?.let { add("banner_shown", bannerShown) }
        }.also { attributes ->
            trackCustomEvent(AdMetrics.AppAdEvents.DEFAULT_BANNER_IMPRESSION, attributes)
        }
    }

    private fun trackCustomEvent(key: UserInfoKey, attributes: UserInfoAttributes) {
        UserInfoAnalytics.trackCustomEvent(context, key, attributes)
    }
}
