/*
 * Builds and caches the rater's objects as process-wide singletons. The first create call builds
 * one ApplicationRater around a DefaultRateService backed by the apprater preferences file. Both
 * objects receive the same lazily made eligibility flag, so setEligible on the rater is what the
 * service later reads in mustShowRater. Later calls return the cached instances whatever context
 * they pass.
 */
package com.drabenex.preguntados.apprater.intrastructure.factory

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics
import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.intrastructure.analytics.AppRaterAnalyticsDefault
import com.drabenex.preguntados.apprater.intrastructure.preferences.DefaultRateService
import com.drabenex.preguntados.apprater.intrastructure.preferences.SharedPreferencesApplicationRate
import com.drabenex.preguntados.apprater.presentation.ApplicationRater

object AppRaterFactory {

    private const val PREF_FILE_NAME = "apprater"
    private var rateService: RateService? = null
    private var rater: ApplicationRater? = null
    /**
     * There is one instance for the whole process, and sharing it is what links the rater's
     * eligibility to the service's check.
     */
    private val eligibility: AppRaterEligibility by lazy { AppRaterEligibility() }

    @JvmStatic
    fun create(context: Context): ApplicationRater {
        if (rater == null) {
            rater = ApplicationRater(
                createRateService(context),
                eligibility
            )
        }
        return rater!!
    }

    private fun createTrackEvent(): TrackEvent {
        return AnalyticsFactory.createTrackEventAction()
    }

    /**
     * Not cached: each call wraps a fresh tracker in new analytics.
     */
    internal fun createAnalytics(): AppRaterAnalytics {
        return AppRaterAnalyticsDefault(createTrackEvent())
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun createRateService(context: Context): RateService {
        // Both create and the dialog's onCreate reach this, so they share one service. Only the
        // first caller's context is used to open the preferences.
        if (rateService == null) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
            val preferencesApplicationRate = SharedPreferencesApplicationRate(sharedPreferences)
            rateService = DefaultRateService(
                preferencesApplicationRate,
                eligibility
            )
        }
        return rateService!!
    }
}
