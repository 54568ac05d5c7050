package com.drabenex.preguntados.globalmission.v1.infrastructure

import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructure

/**
 * Global mission v1's mission cache: the global mission's cached mission (see MissionInfrastructure).
 */
object GlobalMissionLocator {

    fun provideMissionCache() = MissionInfrastructure.missionsCache
}
