/*
 * Puts a process-wide cache in front of ApiMissionRepository. find() either returns the cached
 * mission at once or fetches one through FindAndCacheSupplier, whose SaveInCacheMapper writes the
 * result back through saveInCache. flush() empties the cache so that the next find() goes to the
 * API again.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;

import com.annimon.stream.Optional;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class CachedMissionRepository implements MissionRepository {
    public static final Companion Companion = new Companion();

    // Shared by all instances until flush() is called.
    private static Optional<Mission> cachedMission;

    final ApiMissionRepository apiMissionRepository;

    static {
        // The cache starts empty, so the first find() of the process always goes to the API.
        Optional<Mission> optional = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.empty()");
        cachedMission = optional;
    }

    public CachedMissionRepository(ApiMissionRepository apiMissionRepository) {
        Intrinsics.checkParameterIsNotNull(apiMissionRepository, "apiMissionRepository");
        this.apiMissionRepository = apiMissionRepository;
    }

    /**
     * Replaces the shared cache for every instance and returns the same mission, which lets it
     * serve as a map step.
     */
    final Mission saveInCache(Mission mission) {
        Optional<Mission> optional = Optional.of(mission);
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.of(mission)");
        cachedMission = optional;
        return mission;
    }

    // Uses the cached mission when present, otherwise fetches it from the API and caches the result.
    @Override
    public Maybe<Mission> find() {
        // The cache is read when find() is called, not when the result is subscribed. A Maybe
        // obtained before the cache was filled therefore still calls the API. An empty API result
        // leaves the cache empty, and the next call tries the API again.
        Object missionSource = cachedMission.map(JustMissionSingle.INSTANCE).orElseGet(new FindAndCacheSupplier(this));
        Intrinsics.checkExpressionValueIsNotNull(missionSource, "cachedMission\n          …map { saveInCache(it) } }");
        return (Maybe) missionSource;
    }

    /**
     * Because the field is static, this clears the cache for all instances.
     */
    public final void flush() {
        Optional<Mission> optional = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(optional, "Optional.empty()");
        cachedMission = optional;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
