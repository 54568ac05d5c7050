/*
 * Singleton predicate over the cached Optional, which
 * CachedMissionsRepository.createWithEmptyMissionCondition plugs in as its cache condition.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
/**
 * Answers true only when the previously cached value is empty. Only then is the request time
 * persisted.
 */
final class EmptyMissionCacheCondition extends Lambda<Boolean> implements Function1<Optional<Mission> , Boolean> {
    public static final EmptyMissionCacheCondition INSTANCE = new EmptyMissionCacheCondition();

    EmptyMissionCacheCondition() {
        // Arity 1: the function takes a single Optional argument.
        super(1);
    }

    public final boolean isMissing(Optional<Mission> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // For example, an empty Optional yields true and one holding a mission yields false; a
        // null argument throws before the check.
        return it.isEmpty();
    }

    @Override
    public Boolean invoke(Optional<Mission> optional) {
        return Boolean.valueOf(isMissing(optional));
    }
}
