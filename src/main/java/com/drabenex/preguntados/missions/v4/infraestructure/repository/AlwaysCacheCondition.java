/*
 * Cache condition that answers true for every non-null cached value, so CachedMissionsRepository
 * persists a new request time after each remote fetch.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class AlwaysCacheCondition extends Lambda<Boolean> implements Function1<Optional<Mission> , Boolean> {
    public static final AlwaysCacheCondition INSTANCE = new AlwaysCacheCondition();

    AlwaysCacheCondition() {
        // Arity 1 tells the Kotlin runtime that this function takes one argument.
        super(1);
    }

    public final boolean isCacheable(Optional<Mission> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }

    @Override
    public Boolean invoke(Optional<Mission> optional) {
        isCacheable(optional);
        return Boolean.TRUE;
    }
}
