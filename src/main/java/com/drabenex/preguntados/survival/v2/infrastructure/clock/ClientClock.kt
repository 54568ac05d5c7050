/*
 * Supplies the current time by delegating straight to Time.now(), with no offset applied.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.clock

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.time.Time

public class ClientClock : Clock {

    override fun now(): Time {
        return Time.now()
    }
}
