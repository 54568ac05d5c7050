/*
 * Reads the mission cached by FindMission from CurrentMissionRepository and wraps it in a Single.
 * fromCallable defers the read, so it runs on each subscription and reflects the cache at that
 * moment. The repository's Optional is emitted unchanged.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;

import com.annimon.stream.Optional;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public class GetCurrentMission {
    private final CurrentMissionRepository currentMissionRepository;

    public GetCurrentMission(CurrentMissionRepository currentMissionRepository) {
        Intrinsics.checkParameterIsNotNull(currentMissionRepository, "currentMissionRepository");
        this.currentMissionRepository = currentMissionRepository;
    }

    public Single<Optional<Mission>> execute() {
        Single<Optional<Mission>> single = Single.fromCallable(new Callable<Optional<Mission>>() {
            @Override
            public final Optional<Mission> call() {
                // If find() throws, the Single signals that error to the subscriber instead of
                // throwing from execute().
                return GetCurrentMission.this.currentMissionRepository.find();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …onRepository.find()\n    }");
        return single;
    }
}
