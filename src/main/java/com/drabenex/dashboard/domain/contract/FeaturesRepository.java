package com.drabenex.dashboard.domain.contract;

import com.drabenex.dashboard.domain.FeatureInfo;

import io.reactivex.Observable;

import java.util.List;

public interface FeaturesRepository {
    /**
     * Implemented by CachedFeaturesRepository, which delegates to FeaturesProvider.
     */
    Observable<List<FeatureInfo>> findFeatures();
}
