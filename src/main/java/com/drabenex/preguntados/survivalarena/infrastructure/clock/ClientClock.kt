package com.drabenex.preguntados.survivalarena.infrastructure.clock

import com.drabenex.preguntados.survivalarena.core.domain.Clock
import com.drabenex.preguntados.time.Time

/**
 * The device clock; ServerClock adds the server offset on top.
 */
class ClientClock : Clock {

    override fun now(): Time = Time.now()
}
