/*
 * Wraps an already cached mission in a Maybe that emits it and completes; CachedMissionRepository
 * uses it when its cache is filled.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import com.annimon.stream.function.Function;

import io.reactivex.Maybe;

final class JustMissionSingle implements Function<Mission, Maybe<Mission>> {
    /**
     * Holds no state, so the one shared instance is reused for every call.
     */
    public static final JustMissionSingle INSTANCE = new JustMissionSingle();

    JustMissionSingle() {
    }

    public final Maybe<Mission> apply(Mission mission) {
        return Maybe.just(mission);
    }
}
