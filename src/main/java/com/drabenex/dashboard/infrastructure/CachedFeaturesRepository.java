/*
 * Implements FeaturesRepository over a FeaturesProvider: findFeatures returns the provider's
 * stream as is, and findGameModes maps each list that stream emits into game modes.
 */
package com.drabenex.dashboard.infrastructure;

import com.drabenex.dashboard.di.FeaturesProvider;
import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.Place;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;
import com.drabenex.dashboard.presentation.GameModeMapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class CachedFeaturesRepository implements FeaturesRepository {

    private final FeaturesProvider featuresProvider;

    public CachedFeaturesRepository(FeaturesProvider featuresProvider) {
        this.featuresProvider = featuresProvider;
    }

    @Override
    public Observable<List<FeatureInfo>> findFeatures() {
        return this.featuresProvider.mapToGameInfo();
    }

    @Override
    public Observable<List<GameModeInfo>> findGameModes() {
        return findFeatures().map(features -> {
            List<GameModeInfo> gameModes = new ArrayList<>();
            for (FeatureInfo feature : features) {
                // Both tests must pass. A PiggyBank feature in PopUp is dropped because it has no
                // mode, and a Classic feature placed only in Pills is dropped because of its
                // place. Input order is kept.
                if (feature.getPlaces().contains(Place.PopUp) && GameModeMapper.INSTANCE.contains(feature.getType())) {
                    // get cannot return null here, because contains has just passed for this type.
                    gameModes.add(GameModeMapper.INSTANCE.get(feature));
                }
            }
            return gameModes;
        });
    }
}
