package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.time.Time

/**
 * Reads, replaces and clears one finish time, and find may return null.
 */
interface FinishDateRepository {

    fun find(): Time?

    fun put(finishDate: Time)

    fun clean()
}
