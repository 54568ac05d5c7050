/*
 * Converts Feature and UiPill sources into AccessPointBadge views. The static from overloads
 * forward to PiggyBankFeatureMapperKt. The Optional overload maps through FeatureToBadgeMapper,
 * which calls this class's own toAccessPointBadge on the singleton.
 */
package com.drabenex.preguntados.piggybank;

import com.drabenex.dashboard.domain.UiPill;
import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.preguntados.features.core.domain.Feature;

import com.annimon.stream.Optional;

import java.util.Map;

public final class PiggyBankFeatureMapper {
    /**
     * The badge reads the feature on every call instead of copying it, so later changes to the
     * feature show through.
     */
    final AccessPointBadge toAccessPointBadge(final Feature feature) {
        return new AccessPointBadge() {
            @Override
            public Map<String, String> getData() {
                return feature.getData();
            }

            @Override
            public int getNotificationCount() {
                return feature.getNotificationCount();
            }

            @Override
            public boolean hasNotification() {
                return AccessPointBadge.DefaultImpls.hasNotification(this);
            }

            @Override
            public boolean isFull() {
                return AccessPointBadge.DefaultImpls.isFull(this);
            }
        };
    }

    public static final AccessPointBadge from(UiPill pill) {
        return PiggyBankFeatureMapperKt.fromUiPill(pill);
    }

    public static final AccessPointBadge from(Feature feature) {
        return PiggyBankFeatureMapperKt.fromFeature(feature);
    }

    /**
     * An empty Optional stays empty and the mapper is never invoked.
     */
    public static final Optional<AccessPointBadge> from(Optional<Feature> feature) {
        return feature.map(FeatureToBadgeMapper.INSTANCE);
    }

    public static final PiggyBankFeatureMapper INSTANCE = new PiggyBankFeatureMapper();

    private PiggyBankFeatureMapper() {
    }
}
