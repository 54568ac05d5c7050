package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import d.c.a.m.h_2;

import f.b.k;

/**
 * Fetches from the API repository and stores each returned mission in the shared cache before
 * passing it on.
 */
final class FindAndCacheSupplier<T> implements h_2<k<Mission>> {
    final CachedMissionRepository repository;

    public final k<Mission> get() {
        return repository.apiMissionRepository.find().e(new SaveInCacheMapper(this));
    }

    FindAndCacheSupplier(CachedMissionRepository cachedMissionRepository) {
        this.repository = cachedMissionRepository;
    }
}
