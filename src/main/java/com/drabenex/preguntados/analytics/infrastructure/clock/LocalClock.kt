/*
 * Clock that returns Time.now() on every call, so it always reports current time.
 */
package com.drabenex.preguntados.analytics.infrastructure.clock

import com.drabenex.preguntados.analytics.core.domain.Clock
import com.drabenex.preguntados.time.Time

class LocalClock: Clock {

    override fun now(): Time {
        return Time.now()
    }
}
