/*
 * Declares the right-answer analytics calls. Two calls report fixed events with no data. The other
 * three take a RightAnswerTrackEvent that carries its own key and attributes.
 */
package com.drabenex.preguntados.rightanswer.tracker.core

import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent

interface RightAnswerTracker {
    fun trackOnShopOpen()
    fun trackTutorialSeen()
    fun trackBalance(event: RightAnswerTrackEvent)
    fun trackSuccessfulPurchase(event: RightAnswerTrackEvent)
    fun trackFailedPurchase(event: RightAnswerTrackEvent)
}
