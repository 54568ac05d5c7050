/*
 * Defines a time source that takes an outside Time to synchronize with and then reports the
 * current Time.
 */
package com.drabenex.preguntados.tugofwar.v1.core.clock

import com.drabenex.preguntados.time.Time

interface Clock {
    fun synchronize(sync: Time)
    fun now(): Time
}
