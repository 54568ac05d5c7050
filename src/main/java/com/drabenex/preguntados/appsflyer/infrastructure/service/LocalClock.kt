/*
 * Implements Clock by returning Time.now() on each call, with no caching.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.service

import com.drabenex.preguntados.appsflyer.domain.service.Clock
import com.drabenex.preguntados.time.Time

internal class LocalClock : Clock {

    override fun currentTime(): Time {
        return Time.now()
    }

}
