/*
 * Supplies the fallback for CachedMissionRepository.find(): an API lookup whose emitted mission is
 * stored in the cache before it reaches the subscriber.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import com.annimon.stream.function.Supplier;

import io.reactivex.Maybe;

final class FindAndCacheSupplier<T> implements Supplier<Maybe<Mission>> {
    final CachedMissionRepository repository;

    public final Maybe<Mission> get() {
        // Reads the repository's package-visible field directly. An empty or failing API result
        // never reaches the cache.
        return repository.apiMissionRepository.find().map(new SaveInCacheMapper(this));
    }

    FindAndCacheSupplier(CachedMissionRepository cachedMissionRepository) {
        this.repository = cachedMissionRepository;
    }
}
