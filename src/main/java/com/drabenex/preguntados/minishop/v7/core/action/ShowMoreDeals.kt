/*
 * Forwards a show-more-deals event for a segment and trigger to the tracker.
 */
package com.drabenex.preguntados.minishop.v7.core.action

import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker

class ShowMoreDeals(private val tracker: Tracker) {
    operator fun invoke(segment: String, trigger: String) {
        tracker.trackShowMoreDeals(segment, trigger)
    }
}
