/*
 * Looks up the extra-chance price for a given iteration number. It delegates directly to the
 * repository and returns its Single without mapping or handling errors.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPriceRepository;

import io.reactivex.Single;

public final class FindExtraChanceIterationPrice {

    private final IterationPriceRepository iterationPriceRepository;

    public FindExtraChanceIterationPrice(IterationPriceRepository iterationPriceRepository) {
        this.iterationPriceRepository = iterationPriceRepository;
    }

    public final Single<IterationPrice> invoke(long iteration) {
        return this.iterationPriceRepository.findIterationPrice(iteration);
    }
}
