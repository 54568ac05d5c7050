/*
 * Sends ad tracking events to the user-info analytics and, in some cases, to a Firebase event
 * action as well. track turns an event's properties into UserInfoAttributes and splits them into
 * string and set maps for Firebase. It sends each event to user-info analytics under its own name,
 * then branches on ad type and event name. AdEvents keeps the state behind this: an interstitial
 * counter that drives milestone events, and a flag that limits the first second-chance event to
 * one send. Exceptions are logged to Crashlytics rather than passed to the caller.
 */
package com.drabenex.preguntados.ads.v2.core.tracker

import android.content.Context
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.preguntados.ads.v2.core.domain.AdEvents
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Date

class CompatFullScreenTrackingService(
    val context: Context,
    private val trackFirebaseEventAction: TrackEvent,
    private val adEvents: AdEvents,
) : TrackingService {

    override fun track(event: TrackedEvent) {
        try {
            val userInfoAttributes = UserInfoAttributes()
            val firebaseStringAttributes = mutableMapOf<String, String>()
            val firebaseSetAttributes = mutableMapOf<String, Set<String>>()
            // Property values of any type not listed are dropped without notice. BigDecimal values
            // are sent as Float, and Set values are passed on as Set<String>.
            event.properties.forEach { (key, value) ->
                when (value) {
                    is Int -> userInfoAttributes.add(key, value)
                    is String -> userInfoAttributes.add(key, value)
                    is Float -> userInfoAttributes.add(key, value)
                    is Long -> userInfoAttributes.add(key, value)
                    is Boolean -> userInfoAttributes.add(key, value)
                    is Date -> userInfoAttributes.add(key, value)
                    is Set<*> -> userInfoAttributes.add(key, value as Set<String>)
                    is BigDecimal -> userInfoAttributes.add(key, value.toFloat())
                }
            }
            // This has to run after every property is added, because it reads allAttributes to
            // build both Firebase maps.
            splitAttributes(userInfoAttributes, firebaseSetAttributes, firebaseStringAttributes)
            // Every event reaches user-info analytics under its own name, before any interstitial
            // or second-chance branch runs.
            trackUserInfoEvent(event.name, userInfoAttributes)
            // Only interstitial events branch here. An impression fans out to Firebase, user info
            // and the milestone counter, and any of the four fail names becomes a single no-ready
            // user-info event.
            if (event.adType() == AdType.INTERSTITIAL) {
                when (event.name) {
                    ITT_IMPRESSION_EVENT -> {
                        trackInterstitialImpression(
                            userInfoAttributes,
                            firebaseStringAttributes,
                            firebaseSetAttributes
                        )
                    }
                    in ITT_FAIL_TO_SHOW_EVENTS -> {
                        trackUserInfo(
                            AdMetrics.AppAdEvents.MONETIZATION_INTERSTITIAL_NO_READY,
                            userInfoAttributes
                        )
                    }
                }
            }
            // A second chance is a rewarded video whose placement is "second-chance". Only its
            // intention-show event counts, so other events on the same placement are ignored here.
            if (isSecondChanceVideo(event) && event.name == VID_INTENTION_SHOW_EVENT) {
                trackFirstSecondChance(firebaseStringAttributes, firebaseSetAttributes)
            }
        } catch (e: Exception) {
            // The exception is swallowed after logging, so a tracking failure does not interrupt
            // the ad flow that called track.
            FirebaseCrashlytics.getInstance().log("Tracking error: ${e.message}")
        }
    }

    private fun isSecondChanceVideo(event: TrackedEvent) =
        event.adType() == AdType.VIDEO_REWARD && event.properties["placement"] == "second-chance"

    private fun trackFirstSecondChance(
        firebaseStringAttributes: Map<String, String>,
        firebaseSetAttributes: Map<String, Set<String>>
    ) {
        // The flag is saved before the Firebase call. Later second-chance shows then find
        // isFirstSecondChance false and send nothing more.
        if (adEvents.isFirstSecondChance()) {
            adEvents.saveFirstSecondChance()
            trackFirebaseEventAction(
                AdMetrics.AppAdEvents.FIRST_SECOND_CHANCE.name(),
                firebaseStringAttributes,
                firebaseSetAttributes
            )
        }
    }

    private fun trackUserInfoEvent(eventName: String, userInfoAttributes: UserInfoAttributes) {
        UserInfoAnalytics.trackCustomEvent(
            context,
            AdUserInfoKey(eventName),
            userInfoAttributes
        )
    }

    /**
     * Set values go into the set map unchanged, and every other value is stringified with
     * toString. For example, Int 5 becomes "5" and Boolean true becomes "true".
     */
    private fun splitAttributes(
        userInfoAttributes: UserInfoAttributes,
        firebaseSetAttributes: MutableMap<String, Set<String>>,
        firebaseStringAttributes: MutableMap<String, String>
    ) = userInfoAttributes.allAttributes.forEach { attribute ->
        if (attribute.value() is Set<*>) {
            firebaseSetAttributes[attribute.name()] =
                attribute.value() as Set<String>
        } else {
            firebaseStringAttributes[attribute.name()] = attribute.value().toString()
        }
    }


    private fun trackInterstitialImpression(
        userInfoAttributes: UserInfoAttributes,
        firebaseStringAttributes: Map<String, String>,
        firebaseSetAttributes: Map<String, Set<String>>
    ) {
        // The impression is sent under MONETIZATION_INTERSTITIAL_IMPRESSION to both Firebase and
        // user info, with the same attributes.
        trackFirebaseEventAction(
            AdMetrics.AppAdEvents.MONETIZATION_INTERSTITIAL_IMPRESSION.name(),
            firebaseStringAttributes,
            firebaseSetAttributes
        )
        trackUserInfo(
            AdMetrics.AppAdEvents.MONETIZATION_INTERSTITIAL_IMPRESSION,
            userInfoAttributes
        )
        trackInterstitialMilestone()
    }

    private fun trackInterstitialMilestone() {
        // The impression is saved before the count is read, so the count includes it. The first
        // impression reads 1 and sends UA_INTERSTITIAL_1. Counts such as 5 or 101 match no branch
        // and send nothing.
        adEvents.saveInterstitialShown()
        when (adEvents.interstitialCount()) {
            1L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_1.name())
            10L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_10.name())
            20L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_20.name())
            30L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_30.name())
            40L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_40.name())
            50L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_50.name())
            60L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_60.name())
            70L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_70.name())
            80L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_80.name())
            90L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_90.name())
            100L -> trackFirebaseEventAction(AdMetrics.AppAdEvents.UA_INTERSTITIAL_100.name())
            else -> Unit
        }
    }

    private fun trackUserInfo(
        userInfoKey: UserInfoKey,
        userInfoAttributes: UserInfoAttributes
    ) {
        UserInfoAnalytics.trackCustomEvent(
            context,
            userInfoKey,
            userInfoAttributes
        )
    }

    /**
     * Event names are resolved once and compared with TrackedEvent.name in track. Interstitial
     * names decide impression versus failure handling.
     */
    private companion object {
        private val ITT_FAIL_TO_SHOW_EVENTS = setOf(
            AdMetrics.InternalAdEvents.INTERSTITIAL_NOT_AVAILABLE.name(),
            AdMetrics.InternalAdEvents.INTERSTITIAL_NOT_READY.name(),
            AdMetrics.InternalAdEvents.INTERSTITIAL_FAIL_TO_SHOW.name(),
            AdMetrics.InternalAdEvents.INTERSTITIAL_NOT_REQUESTED.name(),
        )
        private val ITT_IMPRESSION_EVENT =
            AdMetrics.InternalAdEvents.INTERSTITIAL_IMPRESSION.name()!!

        private val VID_INTENTION_SHOW_EVENT =
            AdMetrics.InternalAdEvents.REWARDED_INTENTION_SHOW.name()!!
    }
}
