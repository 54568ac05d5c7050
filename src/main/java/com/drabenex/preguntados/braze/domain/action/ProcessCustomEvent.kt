/*
 * Implements the custom-event action: it wraps the property map in BrazeEventProperties and passes
 * it with the name to the tracker service.
 */
package com.drabenex.preguntados.braze.domain.action

internal class ProcessCustomEvent(private val trackerService: TrackerService) : ProcessCustomEventAction {

    override fun invoke(name: String, eventProperties: Map<String, String>) {
        trackerService.track(name, BrazeEventProperties(eventProperties))
    }

}
