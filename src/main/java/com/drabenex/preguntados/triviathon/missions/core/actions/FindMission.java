/*
 * Fetches the player's mission from the mission service and records it in the current-mission
 * repository as a side effect. Later readers of the repository then see the last mission found.
 */
package com.drabenex.preguntados.triviathon.missions.core.actions;

import com.drabenex.preguntados.triviathon.missions.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.services.MissionService;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;

public final class FindMission {
    private final MissionService missionService;
    private final CurrentMissionRepository currentMissionRepository;

    public FindMission(MissionService missionService, CurrentMissionRepository currentMissionRepository) {
        this.missionService = missionService;
        this.currentMissionRepository = currentMissionRepository;
    }

    // Stores each found mission as the current one.
    public final Maybe<Mission> build() {
        // doOnSuccess fires only when the Maybe emits a mission, so an empty result or an error
        // leaves the repository's previous value in place.
        Maybe<Mission> result = this.missionService.find().doOnSuccess(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                CurrentMissionRepository currentMissionRepository;
                currentMissionRepository = FindMission.this.currentMissionRepository;
                currentMissionRepository.put(mission);
            }
        });
        return result;
    }
}
