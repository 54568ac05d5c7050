/*
 * Gives the current time; GameConfig keeps one as its server clock.
 */
package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
}
