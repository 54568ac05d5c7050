/*
 * Supplies the current Time through an interface, so implementations can be swapped.
 */
package com.drabenex.preguntados.classic.newgame.core.service

import com.drabenex.preguntados.time.Time

interface Clock {

    fun now(): Time
}
