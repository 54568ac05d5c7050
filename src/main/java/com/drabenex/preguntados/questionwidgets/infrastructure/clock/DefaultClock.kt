/*
 * Implements Clock by passing each now() call straight to Time.now(), which gives the current
 * device time.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.clock

import com.drabenex.preguntados.questionwidgets.core.clock.Clock
import com.drabenex.preguntados.time.Time

/**
 * The device's own clock.
 */
class DefaultClock : Clock {
    override fun now(): Time = Time.now()
}
