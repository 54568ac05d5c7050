/*
 * Service over a feature toggle repository that can warm the configuration, look up one toggle
 * asynchronously, or answer synchronously whether a toggle is on.
 */
package com.drabenex.preguntados.toggles.core.service;

import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.Completable;
import io.reactivex.Single;

public class FeatureToggleService {

    private final FeatureToggleRepository featureToggleRepository;

    public FeatureToggleService(FeatureToggleRepository featureToggleRepository) {
        this.featureToggleRepository = featureToggleRepository;
    }

    /**
     * findAll runs as soon as this method is called, not on subscribe, and its list is dropped so
     * only completion or error passes on; with the Firebase repository this starts a remote fetch.
     */
    public final Completable fetchConfiguration() {
        Completable completable = featureToggleRepository.findAll()
                .toCompletable();
        return completable;
    }

    public Single<Toggle> findToggle(String id) {
        return featureToggleRepository.findByName(id);
    }

    public final boolean isToggleEnabled(String toggleName) {
        // Blocks the calling thread until the Single emits; both shown repositories build it with
        // Single.just, so this returns at once.
        return featureToggleRepository.findByName(toggleName).blockingGet().isEnabled();
    }
}
