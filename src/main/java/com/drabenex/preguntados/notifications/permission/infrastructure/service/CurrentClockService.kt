/*
 * Returns Time.now() on each call, so every read reflects the clock at that moment.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure.service

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService

class CurrentClockService : ClockService {

    override fun getTime(): Time = Time.now()
}
