/*
 * Unpacks a revenue event into product id, quantity, price, referral, type and store. These are
 * handed, in that argument order, to every events tracker.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.model.RevenueEvent

class TrackRevenue(private val trackers: List<EventsTracker>) {

    operator fun invoke(event: RevenueEvent) {

        // An empty tracker list records nothing, and each tracker receives identical values.
        trackers.forEach {
            it.trackRevenue(
                    event.productId,
                    event.productQuantity,
                    event.productPrice,
                    event.referral,
                    event.type,
                    event.store
            )
        }
    }

}
