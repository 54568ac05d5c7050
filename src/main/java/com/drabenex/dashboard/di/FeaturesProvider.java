/*
 * Supplies the stream of feature lists that CachedFeaturesRepository returns as its features.
 */
package com.drabenex.dashboard.di;

import com.drabenex.dashboard.domain.FeatureInfo;

import io.reactivex.Observable;

import java.util.List;

public interface FeaturesProvider {
    Observable<List<FeatureInfo>> mapToGameInfo();
}
