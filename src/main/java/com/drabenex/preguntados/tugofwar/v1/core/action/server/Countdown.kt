/*
 * Records the countdown in analytics first and then emits a COUNTDOWN game change event; it holds
 * no state of its own.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.server

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics

class Countdown(
    private val gameChangeEvents: GameChangeEvents,
    private val analytics: Analytics
) {

    operator fun invoke() {
        analytics.trackCountdown()
        gameChangeEvents.notify(GameChangeEvent.COUNTDOWN)
    }
}
