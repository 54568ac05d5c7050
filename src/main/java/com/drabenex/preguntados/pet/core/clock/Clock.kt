/*
 * Supplies the current Time and accepts a server time to align with.
 */
package com.drabenex.preguntados.pet.core.clock

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
    fun synchronize(serverTime: Time)
}
