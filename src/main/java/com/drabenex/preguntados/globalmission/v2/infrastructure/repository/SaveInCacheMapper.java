/*
 * A map step applied to each mission fetched from the API; it stores the mission in
 * CachedMissionRepository's shared cache and passes it on unchanged.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SaveInCacheMapper<T, R> implements Function<Mission, Mission> {
    final FindAndCacheSupplier supplier;

    public final Mission apply(Mission it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Reaches the repository through the supplier that created this mapper, so the mission
        // lands in the same static cache that flush() clears.
        return supplier.repository.saveInCache(it);
    }

    SaveInCacheMapper(FindAndCacheSupplier findAndCacheSupplier) {
        this.supplier = findAndCacheSupplier;
    }
}
