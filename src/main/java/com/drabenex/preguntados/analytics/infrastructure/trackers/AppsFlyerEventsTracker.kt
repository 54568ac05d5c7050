/*
 * Sends white-listed events and all purchases to AppsFlyer. trackEvent merges string, set and list
 * attributes into one UserInfoAttributes and passes it to trackWhiteListedEvent. That method posts
 * only when the white list knows the name, and it sends the listed Event's name. There is no
 * repository fallback here. Out-of-session events are ignored. trackRevenue sends the referral,
 * type and store map with no white-list check.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import android.content.Context

import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.appsflyer.AppsFlyerTracker

class AppsFlyerEventsTracker(
    val context: Context,
    private val appsFlyerTracker: AppsFlyerTracker,
    val whiteList: EventsWhiteList
) : EventsTracker {

    override fun trackEvent(
        eventName: String,
        attributes: Map<String, String>,
        setAttributes: Map<String, Set<String>>,
        listAttributes: Map<String, List<String>>
    ) {
        // The attributes are built before the white-list check, so this work happens even for
        // events that are then dropped.
        val userInfoAttributes = attributes.toUserInfoAttributes(setAttributes, listAttributes)
        trackWhiteListedEvent(eventName, userInfoAttributes)
    }

    /**
     * Out-of-session events are accepted and discarded.
     */
    override fun trackEventOutOfSession(
        eventName: String,
        attributes: Map<String, String>,
        arrayAttributes: Map<String, Set<String>>
    ) = Unit

    override fun trackRevenue(
        productId: String,
        quantity: Int,
        price: Float,
        referral: String,
        type: String,
        store: String
    ) {
        appsFlyerTracker.trackPurchase(
            context,
            productId,
            quantity,
            price,
            buildReferralParams(referral, type, store).toUserInfoAttributes()
        )
    }

    private fun buildReferralParams(referral: String, type: String, store: String) =
        mapOf("referral" to referral, "type" to type, "store" to store)

    private fun Map<String, String>.toUserInfoAttributes(
        setAttributes: Map<String, Set<String>> = mapOf(),
        listAttributes: Map<String, List<String>> = mapOf()
    ): UserInfoAttributes = UserInfoAttributes().also { userInfoAttributes ->
        entries.forEach { userInfoAttributes.add(it.key, it.value) }
        setAttributes.forEach { userInfoAttributes.add(it.key, it.value) }
        listAttributes.forEach { userInfoAttributes.add(it.key, it.value) }
    }

    private fun trackWhiteListedEvent(eventName: String, attributes: UserInfoAttributes) {
        // A null lookup means the event is not white-listed, and nothing is sent.
        whiteList.findBy(eventName)?.let { event ->
            appsFlyerTracker.trackCustomEvent(
                context,
                event.name,
                attributes
            )
        }
    }
}
