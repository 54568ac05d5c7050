/*
 * Exposes one process-wide EventsTracker that passes each call unchanged to whatever tracker
 * setInstance last stored. Until setInstance runs, every call is silently dropped. Events sent
 * before then are lost, not queued.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory

import com.drabenex.preguntados.analytics.core.domain.EventsTracker

internal object X3MEventsTracker : EventsTracker {

    private var x3mTracker: EventsTracker? = null

    /**
     * Replaces any earlier tracker, and later calls go only to the new one.
     */
    fun setInstance(instance: EventsTracker) {
        x3mTracker = instance
    }

    override fun trackEvent(eventName: String,
                            attributes: Map<String, String>,
                            setAttributes: Map<String, Set<String>>,
                            listAttributes: Map<String, List<String>>) {
        // With a null delegate the ?. call makes this a no-op.
        x3mTracker?.trackEvent(eventName,
            attributes,
            setAttributes,
            listAttributes)
    }

    /**
     * Takes only Set-valued array attributes and has no list form, unlike trackEvent.
     */
    override fun trackEventOutOfSession(eventName: String,
                                        attributes: Map<String, String>,
                                        arrayAttributes: Map<String, Set<String>>) {
        x3mTracker?.trackEventOutOfSession(eventName,
            attributes,
            arrayAttributes)
    }

    override fun trackRevenue(productId: String,
                              quantity: Int,
                              price: Float,
                              referral: String,
                              type: String,
                              store: String) {
        x3mTracker?.trackRevenue(productId,
            quantity,
            price,
            referral,
            type,
            store)
    }

}
