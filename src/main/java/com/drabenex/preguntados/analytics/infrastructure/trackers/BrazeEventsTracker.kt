/*
 * Logs white-listed custom events and every purchase to Braze. trackEvent looks the name up in the
 * white list and sends nothing when it is absent. Otherwise it logs the listed Event's name, with
 * all attributes folded into one BrazeProperties. Out-of-session events are ignored, and purchases
 * are always logged in US dollars.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class BrazeEventsTracker(
    private val whiteList: EventsWhiteList,
    private val braze: Braze
) : EventsTracker {

    override fun trackEvent(
        eventName: String,
        attributes: Map<String, String>,
        setAttributes: Map<String, Set<String>>,
        listAttributes: Map<String, List<String>>
    ) {
        whiteList.findBy(eventName)?.let { event ->
            braze.logCustomEvent(
                event.name,
                attributes.toBrazeProperties(
                    setAttributes,
                    listAttributes
                )
            )
        }
    }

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
        // Locale.US resolves to the code "USD". Referral, type and store are not sent to Braze.
        val currency = Currency.getInstance(Locale.US).currencyCode
        // Going through price.toString() keeps the decimal the float prints as: 0.99f becomes
        // BigDecimal 0.99. Converting the float's binary value directly would give about
        // 0.9900000095.
        braze.logPurchase(
            productId,
            currency,
            BigDecimal(price.toString()),
            quantity
        )
    }

    private fun Map<String, String>.toBrazeProperties(
        setAttributes: Map<String, Set<String>> = mapOf(),
        listAttributes: Map<String, List<String>> = mapOf()
    ): BrazeProperties = BrazeProperties().let { properties ->
        entries.forEach { properties.addProperty(it.key, it.value) }
        setAttributes.forEach { properties.addProperty(it.key, it.value) }
        listAttributes.forEach { properties.addProperty(it.key, it.value) }
        // The properties are returned explicitly because let yields the block's last expression.
        properties
    }
}
