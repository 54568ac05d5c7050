/*
 * Implements TimeService by returning Time.now() on each call.
 */
package com.drabenex.preguntados.analytics.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.services.TimeService
import com.drabenex.preguntados.time.Time

class LocalTimeService : TimeService {

    override fun now(): Time = Time.now()

}
