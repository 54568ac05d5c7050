/*
 * Source of feature-list updates that the events repository filters and converts into events.
 */
package com.drabenex.preguntados.events.di;

import io.reactivex.Observable;

import java.util.List;

public interface FeaturesProvider {
    Observable<List<FeatureData>> observe();
}
