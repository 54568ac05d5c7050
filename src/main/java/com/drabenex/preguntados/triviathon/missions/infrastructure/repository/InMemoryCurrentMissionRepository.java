/*
 * Keeps a single mission in a field. put and setMission replace it, and find returns it whatever
 * int is passed.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.repository;

import com.drabenex.preguntados.triviathon.missions.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;

public final class InMemoryCurrentMissionRepository implements CurrentMissionRepository {
    private Mission mission;

    @Override
    public Mission find(int i) {
        return this.mission;
    }

    public final Mission getMission() {
        return this.mission;
    }

    @Override
    public void put(Mission mission) {
        this.mission = mission;
    }

    public final void setMission(Mission mission) {
        this.mission = mission;
    }
}
