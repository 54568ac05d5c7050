/*
 * Converts a list of Feature values into a list of FeatureData, one entry per feature and in the
 * same order, each built by FeatureStatusProviderKt.toFeatureData. Callers use the shared INSTANCE
 * as a stream mapping function: the untyped apply casts its argument to a List and hands it to the
 * typed apply.
 */
package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.events.di.FeatureData;
import com.drabenex.preguntados.features.core.domain.Feature;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class FeatureDataListMapper<T, R> implements Function {
    public static final FeatureDataListMapper INSTANCE;

    public final List<FeatureData> apply(List<Feature> list) {
        Iterable features = (Iterable) list;
        // The buffer is presized to the input's size, for example 3 for a three-feature list, so
        // adding never grows it; an empty list yields an empty result.
        Collection featureDataList = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(features, 10)));
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            featureDataList
                    .add(FeatureStatusProviderKt.toFeatureData((Feature) item));
        }

        return (List) featureDataList;
    }

    @Override
    public Object apply(Object o) {
        // Any argument that is not a List fails here with a ClassCastException.
        return apply((List) o);
    }

    static {
        FeatureDataListMapper mapper = new FeatureDataListMapper();
        INSTANCE = mapper;
    }
}
