/*
 * Implements FeaturesRepository with two methods that each throw kotlin's NotImplementedError as
 * soon as they are called. No Observable is ever built, so callers get the exception on the
 * calling thread instead of as a stream error.
 */
package com.drabenex.dashboard.infrastructure;

import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;

import io.reactivex.Observable;

import kotlin.NotImplementedError;

import java.util.List;

public final class DummyFeaturesRepository implements FeaturesRepository {
    @Override
    public Observable<List<FeatureInfo>> findFeatures() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public Observable<List<GameModeInfo>> findGameModes() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
