package com.drabenex.preguntados.globalmission.v2.infrastructure

/**
 * Global mission v2's missions cache: clearing it flushes the mission that the cached mission
 * repository keeps, so the next lookup asks the server.
 */
object MissionInfrastructure {

    val missionsCache = MissionsCache()

    class MissionsCache {
        fun clear() = MissionInfrastructureFactory.getCachedMissionRepository().flush()
    }
}
