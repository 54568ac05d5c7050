package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.events.di.FeatureData;
import com.drabenex.preguntados.events.di.RewardData;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.core.domain.Reward;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class FeatureStatusProviderKt {
    /**
     * Flattens a domain Feature into FeatureData: the enum constant's name, each reward as type
     * and quantity, the notification count, the remaining seconds and the place names. The order
     * of rewards and places is kept.
     */
    static final FeatureData toFeatureData(Feature feature) {
        // name() gives the enum constant's declared name, so renaming a constant changes this
        // string.
        String name = feature.getName().name();
        Iterable<Reward> rewards = feature.getRewards();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rewards, 10));
        for (Reward reward : rewards) {
            arrayList.add(new RewardData(reward.getType(), reward.getQuantity()));
        }
        // Places are mapped to strings and then lower-cased
        return new FeatureData(name, (List) arrayList, feature.getNotificationCount(), feature.getRemainingSeconds(), SequencesKt.toList(SequencesKt.map(SequencesKt.map(CollectionsKt.asSequence((Iterable) feature.getPlaces()), PlaceNameProperty.INSTANCE), LowerCaseReference.INSTANCE)));
    }
}
