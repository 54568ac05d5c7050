package com.drabenex.dashboard.di;

import com.drabenex.dashboard.domain.FeatureInfo;

import j.a.t;

import java.util.List;

public interface FeaturesProvider {
    /**
     * Source that CachedFeaturesRepository returns unchanged from findFeatures.
     */
    t<List<FeatureInfo>> mapToGameInfo();
}
