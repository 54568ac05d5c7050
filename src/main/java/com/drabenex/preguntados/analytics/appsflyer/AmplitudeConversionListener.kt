/*
 * Reports install attribution through the Amplitude tracker. Each call sets the media source as a
 * user attribute. On first launch only, it also sends an install event that carries the media
 * source plus each conversion data entry as a string attribute. eventsDefaultKeys returns the
 * install event key as a one-element array.
 */
package com.drabenex.preguntados.analytics.appsflyer

import android.content.Context
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import com.drabenex.useranalytics.amplitude.AmplitudeTracker

class AmplitudeConversionListener(
    private val amplitudeTracker: AmplitudeTracker,
    private val context: Context
) : AnalyticsInstallationDataTracker {

    override fun trackMediaSource(mediaSource: String, firstLaunch: Boolean, conversionData: Map<String, Any>) {
        // The attribute update runs on every call, before the install event, which is sent on
        // first launch only.
        trackMediaSourceAttribute(mediaSource)
        trackInstallEvent(mediaSource, firstLaunch, conversionData)
    }

    private fun trackInstallEvent(
        mediaSource: String, firstLaunch: Boolean, conversionData: Map<String, Any>
    ) {
        if (firstLaunch) {
            val attributes = UserInfoAttributes()
            attributes.add(Companion.MEDIA_SOURCE_PROPERTY_KEY, mediaSource)
            try {
                // Entries with an empty key or a null value are skipped. If iteration throws, the
                // error text is added under ERROR_PROPERTY_KEY, and the event is still sent with
                // the attributes gathered up to that point.
                conversionData.forEach { (key, value) ->
                    if (key.isNotEmpty() && value != null) {
                        attributes.add(key, value.toString())
                    }
                }
            } catch (exception: Throwable) {
                attributes.add(Companion.ERROR_PROPERTY_KEY, exception.toString())
            }
            amplitudeTracker.trackCustomEvent(context, Companion.INSTALL_KEY, attributes)
        }
    }

    private fun trackMediaSourceAttribute(mediaSource: String) {
        val attributes = UserInfoAttributes()
        attributes.add(Companion.MEDIA_SOURCE_PROPERTY_KEY, mediaSource);
        amplitudeTracker.trackCustomUserAttributes(context, attributes, false);
    }

    companion object {

        const val ERROR_PROPERTY_KEY = "appsflyer_data_error"
        const val MEDIA_SOURCE_PROPERTY_KEY = "appsflyer_client_media_source"
        const val INSTALL_KEY = "appsflyer_client_install"

        @JvmStatic
        fun eventsDefaultKeys(): Array<UserInfoKey> = arrayOf(PreguntadosUserInfoKey(INSTALL_KEY))
    }
}
