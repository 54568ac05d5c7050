/*
 * Records entry into the module with the same analytics event as a button click, because
 * trackEnteringModule only delegates to trackClickButton.
 */
package com.drabenex.preguntados.tugofwar.v1

import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics

class ModuleAccessTracker(private val analytics: Analytics) {

    fun trackEnteringModule() = trackClickButton()

    fun trackClickButton() = analytics.trackClickButton()
}
