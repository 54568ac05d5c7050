/*
 * Forwards analytics events and purchases to Amplitude. trackEvent and trackEventOutOfSession
 * first resolve the name through findEvent, which checks the white list and then the events
 * repository. They send nothing when neither source knows the event. The resolved Event's name is
 * what reaches AmplitudeTracker. toUserInfoAttributes merges every shape of attribute into one
 * UserInfoAttributes. trackRevenue skips the lookup and sends the purchase with its referral, type
 * and store as attributes.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import android.content.Context

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.preguntados.analytics.core.domain.model.Event
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.amplitude.AmplitudeTracker

class AmplitudeEventsTracker(
    private val context: Context,
    private val eventsRepository: EventsRepository,
    private val eventsWhiteList: EventsWhiteList,
    private val amplitudeTracker: AmplitudeTracker
) : EventsTracker {

    override fun trackEvent(
        eventName: String,
        attributes: Map<String, String>,
        setAttributes: Map<String, Set<String>>,
        listAttributes: Map<String, List<String>>
    ) {
        findEvent(eventName)?.let { event ->
            amplitudeTracker.trackCustomEvent(
                context,
                event.name,
                attributes.toUserInfoAttributes(setAttributes, listAttributes)
            )
        }
    }

    override fun trackEventOutOfSession(
        eventName: String,
        attributes: Map<String, String>,
        arrayAttributes: Map<String, Set<String>>
    ) {
        // Out-of-session events carry arrayAttributes as the set attributes and send no list
        // attributes.
        findEvent(eventName)?.let { event ->
            amplitudeTracker.trackCustomEventOutOfSession(
                context,
                event.name,
                attributes.toUserInfoAttributes(arrayAttributes)
            )
        }
    }

    override fun trackRevenue(
        productId: String,
        quantity: Int,
        price: Float,
        referral: String,
        type: String,
        store: String
    ) {
        // Revenue is not filtered by the white list or the repository, so every call reaches
        // trackPurchase.
        amplitudeTracker.trackPurchase(
            context,
            productId,
            quantity,
            price,
            buildReferralParams(referral, type, store).toUserInfoAttributes(mapOf())
        )
    }

    /**
     * The white list takes precedence: the repository is queried only when the white list returns
     * null.
     */
    private fun findEvent(eventName: String): Event? = findEventInWhiteList(eventName)
        ?: findEventInRepository(eventName)

    private fun findEventInRepository(event: String): Event? = eventsRepository.findBy(event)

    private fun findEventInWhiteList(event: String): Event? = eventsWhiteList.findBy(event)

    private fun buildReferralParams(referral: String, type: String, store: String) =
        mapOf("referral" to referral, "type" to type, "store" to store)

    /**
     * Adds plain strings first, then sets, then lists, with one add per entry; empty maps add
     * nothing. For example, {"mode" to "classic"} with set attributes {"tags" to setOf("a")}
     * yields two adds.
     */
    private fun Map<String, String>.toUserInfoAttributes(
        setAttributes: Map<String, Set<String>>,
        listAttributes: Map<String, List<String>> = mapOf()
    ): UserInfoAttributes = UserInfoAttributes().also { userInfoAttributes ->
        entries.forEach { userInfoAttributes.add(it.key, it.value) }
        setAttributes.forEach { userInfoAttributes.add(it.key, it.value) }
        listAttributes.forEach { userInfoAttributes.add(it.key, it.value) }
    }
}
