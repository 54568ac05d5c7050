package com.drabenex.preguntados.elrerio.common.infrastructure.clock

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.time.Time

/**
 * The offset is taken once, at construction. Example: server 10,500 and local 10,000 give an
 * offset of 500, so now() returns local time plus 500 ms.
 */
class ServerClock(serverTimeInMillis: Long) : Clock {

    // Difference between the server time and the local time
    private val offsetInMillis = serverTimeInMillis - Time.now().timeInMillis

    override fun now(): Time = Time.now().plusMillis(offsetInMillis)

}
