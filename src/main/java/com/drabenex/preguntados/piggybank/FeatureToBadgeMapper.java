/*
 * Adapts PiggyBankFeatureMapper's Feature-to-badge conversion to the raw stream Function
 * interface, so Optional.map can use it.
 */
package com.drabenex.preguntados.piggybank;

import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.preguntados.features.core.domain.Feature;

import com.annimon.stream.function.Function;

final class FeatureToBadgeMapper implements Function {
    public final AccessPointBadge apply(Feature it) {
        PiggyBankFeatureMapper mapper = PiggyBankFeatureMapper.INSTANCE;
        return mapper.toAccessPointBadge(it);
    }

    @Override
    public Object apply(Object o) {
        // Any argument that is not a Feature fails here with a ClassCastException.
        return apply((Feature) o);
    }

    public static final FeatureToBadgeMapper INSTANCE = new FeatureToBadgeMapper();
}
