/*
 * Abstracts the source of "now" so callers can take the current time as a Time without knowing
 * where it comes from.
 */
package com.drabenex.preguntados.utils.time.clock

import com.drabenex.preguntados.time.Time

interface Clock {
    fun getCurrentDateTime(): Time
}
