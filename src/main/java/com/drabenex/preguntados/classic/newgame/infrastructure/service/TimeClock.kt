/*
 * Supplies the current time for the Clock port by delegating to Time.now().
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.service

import com.drabenex.preguntados.classic.newgame.core.service.Clock
import com.drabenex.preguntados.time.Time

class TimeClock : Clock {

    override fun now(): Time {
        return Time.now()
    }
}
