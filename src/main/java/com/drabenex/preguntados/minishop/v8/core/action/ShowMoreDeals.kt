/*
 * Records a show-more-deals tracking event for the given segment and trigger and does nothing
 * else.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker

class ShowMoreDeals(private val tracker: Tracker) {

    operator fun invoke(segment: MinishopSegment, trigger: MinishopTrigger) =
        tracker.trackShowMoreDeals(segment, trigger)

}
