/*
 * Abstracts the source of the current time, returned as a Time.
 */
package com.drabenex.preguntados.survival.v2.core.domain

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
}
