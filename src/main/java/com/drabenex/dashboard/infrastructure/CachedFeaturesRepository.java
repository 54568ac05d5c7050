package com.drabenex.dashboard.infrastructure;

import com.drabenex.dashboard.di.FeaturesProvider;
import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;

import io.reactivex.Observable;

import java.util.List;

public final class CachedFeaturesRepository implements FeaturesRepository {

    private final FeaturesProvider featuresProvider;

    public CachedFeaturesRepository(FeaturesProvider featuresProvider) {
        this.featuresProvider = featuresProvider;
    }

    @Override
    public Observable<List<FeatureInfo>> findFeatures() {
        // Each call delegates to the provider's mapToGameInfo; this class keeps no state besides
        // the provider.
        return this.featuresProvider.mapToGameInfo();
    }
}
