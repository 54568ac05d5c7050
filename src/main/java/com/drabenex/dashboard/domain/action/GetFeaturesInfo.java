/*
 * Use-case wrapper whose invoke returns the repository's feature stream unchanged, with no mapping
 * or filtering.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;

import io.reactivex.Observable;

import java.util.List;

public class GetFeaturesInfo {

    private final FeaturesRepository featuresRepository;

    public GetFeaturesInfo(FeaturesRepository featuresRepository) {
        this.featuresRepository = featuresRepository;
    }

    /**
     * Each call asks the repository for the stream again.
     */
    public final Observable<List<FeatureInfo>> invoke() {
        return this.featuresRepository.findFeatures();
    }
}
