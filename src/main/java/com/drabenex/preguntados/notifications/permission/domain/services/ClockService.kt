/*
 * Single-method source of the current Time, implemented by CurrentClockService.
 */
package com.drabenex.preguntados.notifications.permission.domain.services

import com.drabenex.preguntados.time.Time

interface ClockService {

    fun getTime(): Time
}
