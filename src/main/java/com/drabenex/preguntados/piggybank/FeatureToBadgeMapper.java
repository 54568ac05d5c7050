package com.drabenex.preguntados.piggybank;

import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.preguntados.features.core.domain.Feature;

import h.c.a.l.e_2;

final class FeatureToBadgeMapper implements e_2 {
    public final AccessPointBadge apply(Feature it) {
        PiggyBankFeatureMapper mapper = PiggyBankFeatureMapper.INSTANCE;
        return mapper.toAccessPointBadge(it);
    }

    /**
     * Untyped bridge; an argument that is not a Feature throws ClassCastException at the cast.
     */
    @Override
    public Object apply(Object o) {
        return apply((Feature) o);
    }

    public static final FeatureToBadgeMapper INSTANCE = new FeatureToBadgeMapper();
}
