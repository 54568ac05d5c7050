package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.time.Time

/**
 * Reads, replaces and clears one notified time, and find may return null.
 */
interface NotifiedEndSeasonDateRepository {

    fun find(): Time?

    fun put(time: Time)

    fun clean()
}
