/*
 * Fetches the user's current mission from MissionService and caches it in CurrentMissionRepository
 * as a side effect. build returns the service's Maybe with a doOnSuccess step added. The
 * repository is written only when a mission is actually emitted, and only once the caller
 * subscribes. An empty or failed result leaves whatever the repository already held.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.actions;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.CurrentMissionRepository;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.services.MissionService;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FindMission {

    private final MissionService missionService;
    private final CurrentMissionRepository currentMissionRepository;

    public FindMission(MissionService missionService, CurrentMissionRepository currentMissionRepository) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        Intrinsics.checkParameterIsNotNull(currentMissionRepository, "currentMissionRepository");
        this.missionService = missionService;
        this.currentMissionRepository = currentMissionRepository;
    }

    /**
     * Each subscription calls find on the service again and stores the newly emitted mission. With
     * InMemoryCurrentMissionRepository, the latest mission replaces the previous one.
     */
    public final Maybe<Mission> build() {
        // stores every found mission in the current mission repository
        Maybe<Mission> maybe = this.missionService.find().doOnSuccess(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                CurrentMissionRepository repository = FindMission.this.currentMissionRepository;
                Intrinsics.checkExpressionValueIsNotNull(mission, "it");
                repository.put(mission);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "missionService.find().do\u2026ssionRepository.put(it) }");
        return maybe;
    }
}
