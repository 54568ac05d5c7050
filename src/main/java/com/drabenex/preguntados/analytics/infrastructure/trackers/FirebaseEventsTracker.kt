/*
 * Logs white-listed events to Firebase Analytics as a Bundle of parameters. It passes the caller's
 * event name unchanged, not the listed Event's name. A "value" attribute is treated as a monetary
 * amount. Out-of-session events and revenue are ignored.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import android.os.Bundle

import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventsTracker(
    private val whiteList: EventsWhiteList,
    private val firebase: FirebaseAnalytics
) : EventsTracker {

    override fun trackEvent(
        eventName: String,
        attributes: Map<String, String>,
        setAttributes: Map<String, Set<String>>,
        listAttributes: Map<String, List<String>>
    ) {
        if (whiteList.findBy(eventName) != null) {
            val bundle = Bundle()
            attributes
                .filter { it.key != "value" }
                .forEach { bundle.putString(it.key, it.value) }
            // If "value" parses as a number, such as "2.5", it is sent as the Double 2.5 with
            // currency USD. A value like "abc" is left out of the bundle entirely, because the
            // line above already filtered it.
            attributes["value"]?.toDoubleOrNull()?.let { value ->
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, USD_CURRENCY)
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, value)
            }
            // Sets and lists each become one string via toString; for example, listOf("x", "y") is
            // sent as "[x, y]".
            setAttributes.forEach { bundle.putString(it.key, it.value.toString()) }
            listAttributes.forEach { bundle.putString(it.key, it.value.toString()) }
            firebase.logEvent(eventName, bundle)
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
    ) = Unit
}

private const val USD_CURRENCY = "USD"
