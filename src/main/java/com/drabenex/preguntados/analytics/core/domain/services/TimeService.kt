/*
 * Abstracts the source of the current time as a Time value.
 */
package com.drabenex.preguntados.analytics.core.domain.services

import com.drabenex.preguntados.time.Time

interface TimeService {
    fun now(): Time
}
