/*
 * Joins whatever mission the repository currently holds. It first looks the mission up, then asks
 * the service to join it by id and emits the resulting InProgressMission. The lookup must come
 * first because the service call needs its id.
 */
package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public class JoinMission {
    private final MissionService missionService;
    private final MissionRepository missionRepository;

    public JoinMission(final MissionService missionService, final MissionRepository missionRepository) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        Intrinsics.checkParameterIsNotNull(missionRepository, "missionRepository");
        this.missionService = missionService;
        this.missionRepository = missionRepository;
    }

    public Single<InProgressMission> execute() {
        // flatMapSingle turns the Maybe into a Single: if the repository completes empty, the
        // result fails with NoSuchElementException instead of completing, and errors from the
        // lookup reach the caller without calling join.
        return missionRepository.find()
                .flatMapSingle(it -> {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return missionService.join(it.getId());
                });
    }
}
