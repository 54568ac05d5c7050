/*
 * Contract for reporting tutorial begin, completion and progress analytics events.
 */
package com.drabenex.preguntados.classic.single.domain.service

interface TutorialTrackingService {

    fun tutorialBeginEvent(name: String)

    fun tutorialCompletedEvent(name: String)

    fun tutorialProgressEvent(properties: Map<String, String>)
}
