package com.drabenex.dashboard.domain.contract;

import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.GameModeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface FeaturesRepository {
    /**
     * Implemented by CachedFeaturesRepository, which delegates to FeaturesProvider.
     */
    Observable<List<FeatureInfo>> findFeatures();

    /**
     * The game modes of the features placed in the game modes pop-up.
     */
    Observable<List<GameModeInfo>> findGameModes();
}
