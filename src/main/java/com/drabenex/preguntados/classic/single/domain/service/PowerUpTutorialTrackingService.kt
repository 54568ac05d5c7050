/*
 * Implements TutorialTrackingService by passing each tutorial call to trackEvent under a fixed
 * event name. Begin and completed calls send a single-entry map keyed "name", while progress calls
 * pass the caller's map unchanged.
 */
package com.drabenex.preguntados.classic.single.domain.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class PowerUpTutorialTrackingService(private var trackEvent: TrackEvent) : TutorialTrackingService {

    override fun tutorialBeginEvent(name: String) {
        trackEvent.invoke(TUTORIAL_BEGIN_EVENT, mapOf("name" to name))
    }

    override fun tutorialCompletedEvent(name: String) {
        trackEvent.invoke(TUTORIAL_COMPLETED_EVENT, mapOf("name" to name))
    }

    /**
     * The caller chooses every property key here, and no name entry is added.
     */
    override fun tutorialProgressEvent(properties: Map<String, String>) {
        trackEvent.invoke(TUTORIAL_PROGRESS_EVENT, properties)
    }

    private companion object {
        const val TUTORIAL_COMPLETED_EVENT = "cnv_tutorial_completed"
        const val TUTORIAL_BEGIN_EVENT = "cnv_begin_tutorial"
        const val TUTORIAL_PROGRESS_EVENT = "cnv_tutorial_progress"
    }
}
