package com.drabenex.preguntados.ranking.v4.core.repository

/**
 * Reads and writes one mission id, and find may return null; there is no clean method.
 */
interface LastTriviathonMissionIdRepository {

    fun find(): Long?

    fun put(missionId: Long)
}
