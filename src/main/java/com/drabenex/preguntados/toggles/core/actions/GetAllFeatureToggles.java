/*
 * Use case that returns every feature toggle by asking the injected repository for all of them.
 * What the list holds depends on which repository implementation was passed in.
 */
package com.drabenex.preguntados.toggles.core.actions;

import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.Single;

import java.util.List;

public final class GetAllFeatureToggles {

    private final FeatureToggleRepository featureToggleRepository;

    public GetAllFeatureToggles(FeatureToggleRepository featureToggleRepository) {
        this.featureToggleRepository = featureToggleRepository;
    }

    public final Single<List<Toggle>> invoke() {
        return featureToggleRepository.findAll();
    }

}
