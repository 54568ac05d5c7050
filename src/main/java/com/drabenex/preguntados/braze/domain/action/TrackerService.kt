/*
 * Internal port through which custom events and their wrapped properties are sent for tracking.
 */
package com.drabenex.preguntados.braze.domain.action

internal interface TrackerService {

    fun track(name: String, properties: BrazeEventProperties)

}
