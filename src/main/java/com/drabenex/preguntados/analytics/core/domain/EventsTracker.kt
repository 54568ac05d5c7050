/*
 * Declares how named events are reported with string, set and list parameters, and how product
 * revenue is reported.
 */
package com.drabenex.preguntados.analytics.core.domain

interface EventsTracker {

    fun trackEvent(name: String, params: Map<String, String> = emptyMap(),
                   sets: Map<String, Set<String>> = emptyMap(),
                   lists: Map<String, List<String>> = emptyMap())

    fun trackRevenue(productId: String, quantity: Int, price: Float, referral: String, type: String, store: String)

    /**
     * Unlike trackEvent, this variant takes no lists map.
     */
    fun trackEventOutOfSession(name: String, params: Map<String, String> = emptyMap(), sets: Map<String, Set<String>> = emptyMap())

}
