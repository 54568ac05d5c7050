package com.drabenex.preguntados.elrerio.common.infrastructure.clock

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.time.Time

/**
 * The device's own time, with no server offset (ServerClock adds one): the last-check service of the lobby reads it.
 */
class LocalClock : Clock {

    override fun now(): Time = Time.now()
}
