/*
 * Keeps the current mission in memory for one instance: find() returns empty until put() has
 * stored a mission, then returns the most recent one.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;

import com.annimon.stream.Optional;
import kotlin.jvm.internal.Intrinsics;
public final class CurrentMissionCachedRepository implements CurrentMissionRepository {

    private Mission cachedMission;

    @Override
    public Optional<Mission> find() {
        Optional<Mission> optionalMission = Optional.ofNullable(cachedMission);
        Intrinsics.checkExpressionValueIsNotNull(optionalMission, "Optional.ofNullable(cachedMission)");
        return optionalMission;
    }

    @Override
    public void put(Mission mission) {
        // A null mission is rejected with an exception, so once set, the field is never null
        // again.
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        cachedMission = mission;
    }
}
