/*
 * Stateless filter that passes only the features whose isPiggyBankFeature() returns true.
 */
package com.drabenex.preguntados.piggybank;

import com.annimon.stream.function.Predicate;
import com.drabenex.preguntados.features.core.domain.Feature;

final class PiggyBankFeaturePredicate<T> implements Predicate<Feature> {

    /**
     * Shared instance used to pick piggy bank features out of a feature list.
     */
    public static final PiggyBankFeaturePredicate INSTANCE = new PiggyBankFeaturePredicate();

    @Override
    public final boolean test(Feature feature) {
        return feature.isPiggyBankFeature();
    }
}
