/*
 * Contract for saving, reading and clearing the time when attempts reset.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository

import com.drabenex.preguntados.time.Time

interface TimeToResetAttemptsRepository {
    fun clean()
    fun find(): Time?
    fun save(timeToReset: Time)
}
