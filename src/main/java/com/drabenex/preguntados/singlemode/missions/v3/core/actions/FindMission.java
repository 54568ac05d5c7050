/*
 * Looks up the current mission through the mission service. When one is found, it stores the
 * mission in the current mission repository before passing it on. If the Maybe completes empty or
 * fails, the repository is left unchanged.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.actions;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.MissionService;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;

public final class FindMission {
    private final MissionService missionService;
    private final CurrentMissionRepository currentMissionRepository;

    public FindMission(MissionService missionService, CurrentMissionRepository currentMissionRepository) {
        this.missionService = missionService;
        this.currentMissionRepository = currentMissionRepository;
    }

    public final Maybe<Mission> build() {
        // The put happens for each subscriber that receives a mission, so the repository holds the
        // most recently found one.
        Maybe<Mission> foundMission = this.missionService.find().doOnSuccess(new Consumer<Mission>() {
            @Override
            public final void accept(Mission it) {
                CurrentMissionRepository repository = FindMission.this.currentMissionRepository;
                repository.put(it);
            }
        });
        return foundMission;
    }
}
