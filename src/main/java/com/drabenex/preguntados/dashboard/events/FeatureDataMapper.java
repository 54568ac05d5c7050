/*
 * Second mapping step: it converts each Feature in a list to FeatureData, in order, through
 * toFeatureData.
 */
package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.events.di.FeatureData;
import com.drabenex.preguntados.features.core.domain.Feature;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FeatureDataMapper implements Function<List<Feature>, List<FeatureData>> {
    public static final FeatureDataMapper INSTANCE = new FeatureDataMapper();

    FeatureDataMapper() {
    }

    @Override
    public final List<FeatureData> apply(List<Feature> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Pre-sizes to the list's size, with 10 as the capacity only for inputs that are not
        // collections; an empty list gives an empty result.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Feature feature : list) {
            arrayList.add(FeatureStatusProviderKt.toFeatureData(feature));
        }
        return (List) arrayList;
    }
}
