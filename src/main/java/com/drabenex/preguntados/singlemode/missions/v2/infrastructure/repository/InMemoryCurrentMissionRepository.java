/*
 * Keeps a single mission in memory as the current one. put replaces it, and find returns it
 * whatever id is asked for. Before any mission is stored, find and getMission return null.
 * setMission, unlike put, also accepts null.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.repository;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryCurrentMissionRepository implements CurrentMissionRepository {

    private Mission mission;

    public final Mission getMission() {
        return this.mission;
    }

    @Override
    public Mission find(int missionId) {
        return this.mission;
    }

    @Override
    public void put(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        this.mission = mission;
    }

    public final void setMission(Mission mission) {
        this.mission = mission;
    }
}
