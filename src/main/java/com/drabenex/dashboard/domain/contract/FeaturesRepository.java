package com.drabenex.dashboard.domain.contract;

import com.drabenex.dashboard.domain.FeatureInfo;

import j.a.t;

import java.util.List;

public interface FeaturesRepository {
    /**
     * Implemented by CachedFeaturesRepository, which delegates to FeaturesProvider.
     */
    t<List<FeatureInfo>> findFeatures();
}
