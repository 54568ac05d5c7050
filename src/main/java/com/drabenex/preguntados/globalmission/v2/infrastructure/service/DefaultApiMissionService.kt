/*
 * Implements the mission service by forwarding each collect, dismiss and join call to the mission
 * client, always with the user id given at construction. Join responses are turned into domain
 * missions by the mission factory and then narrowed to an in-progress mission.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.service

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionClient
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactory
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.FindMissionResponse

import io.reactivex.Completable
import io.reactivex.Single

internal class DefaultApiMissionService(
    private val userId: Long,
    private val missionClient: MissionClient,
    private val missionFactory: MissionFactory
) : MissionService {

    /**
     * Builds the domain mission from the response's nested mission data through the factory passed
     * to the constructor.
     */
    private fun FindMissionResponse.toMission(): Mission {
        return missionFactory.createMission(missionResponse)
    }

    // The client's first parameter keeps its default value
    override fun collect(missionId: Long): Completable {
        return missionClient.collectMission(userId = userId, missionId = missionId)
    }

    override fun dismiss(missionId: Long): Completable {
        return missionClient.dismissMission(userId = userId, missionId = missionId)
    }

    /**
     * If the factory returns a mission that is not an InProgressMission, the cast fails and the
     * Single emits a ClassCastException error instead of a value.
     */
    override fun join(missionId: Long): Single<InProgressMission> {
        return missionClient.joinMission(userId = userId, missionId = missionId)
            .map { it.toMission() }
            .cast(InProgressMission::class.java)
    }

}
