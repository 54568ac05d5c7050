/*
 * Keeps a single mission in a field, with no persistence. find ignores its id argument and returns
 * whatever was last put, or null before the first put. getMission and setMission reach the same
 * field.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;

public final class InMemoryCurrentMissionRepository implements CurrentMissionRepository {

    private Mission mission;

    @Override
    public Mission find(int missionId) {
        return mission;
    }

    public final Mission getMission() {
        return mission;
    }

    @Override
    public void put(Mission mission) {
        this.mission = mission;
    }

    public final void setMission(Mission mission) {
        this.mission = mission;
    }
}
