/*
 * Use case that writes one toggle value through the injected repository and hands back the
 * repository's Completable unchanged.
 */
package com.drabenex.preguntados.toggles.core.actions;

import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;

import io.reactivex.Completable;

public final class UpdateFeatureToggle {

    private final FeatureToggleRepository featureToggleRepository;

    public UpdateFeatureToggle(FeatureToggleRepository featureToggleRepository) {
        this.featureToggleRepository = featureToggleRepository;
    }

    /**
     * With the preferences repository the value is stored on subscribe; the Firebase repository
     * fails with NotImplementedError instead.
     */
    public final Completable execute(String feature, boolean enabled) {
        return featureToggleRepository.put(feature, enabled);
    }
}
