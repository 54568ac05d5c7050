/*
 * Fetches the mission from MissionRepository and caches it in CurrentMissionRepository as a side
 * effect. execute() returns the repository's Maybe with a doOnSuccess hook, so a found mission is
 * stored before subscribers receive it. An empty or failed lookup stores nothing and leaves any
 * earlier cached mission in place. GetCurrentMission reads from that cache.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public class FindMission {
    private final CurrentMissionRepository currentMissionRepository;
    private final MissionRepository missionsRepository;

    public FindMission(MissionRepository missionsRepository, CurrentMissionRepository currentMissionRepository) {
        Intrinsics.checkParameterIsNotNull(missionsRepository, "missionsRepository");
        Intrinsics.checkParameterIsNotNull(currentMissionRepository, "currentMissionRepository");
        this.missionsRepository = missionsRepository;
        this.currentMissionRepository = currentMissionRepository;
    }

    public io.reactivex.Maybe<Mission> execute() {
        io.reactivex.Maybe<Mission> maybe = this.missionsRepository.find().doOnSuccess(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                // Runs for each subscription that succeeds, so repeated subscriptions put the
                // mission again.
                CurrentMissionRepository repository = FindMission.this.currentMissionRepository;
                Intrinsics.checkExpressionValueIsNotNull(mission, "it");
                repository.put(mission);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "missionsRepository.find(…ssionRepository.put(it) }");
        return maybe;
    }
}
