package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.event.cap.ClassicGameCap

/**
 * Reads, replaces and clears a single classic game cap, and find may return null.
 */
interface ClassicGameCapRepository {

    fun find(): ClassicGameCap?

    fun put(classicGameCap: ClassicGameCap)

    fun clean()
}
