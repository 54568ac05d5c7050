/*
 * Looks up an extra-chance iteration price by its id through the injected repository and returns
 * the repository's Single unchanged; the class adds only a non-null check on its dependency.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPriceRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindExtraChanceIterationPrice {
    private final IterationPriceRepository iterationPriceRepository;

    public FindExtraChanceIterationPrice(IterationPriceRepository iterationPriceRepository) {
        Intrinsics.checkParameterIsNotNull(iterationPriceRepository, "iterationPriceRepository");

        this.iterationPriceRepository = iterationPriceRepository;
    }

    /**
     * Any error or not-found case comes from the Single that the repository emits.
     */
    public final Single<IterationPrice> invoke(long iterationPriceId) {
        return this.iterationPriceRepository.findIterationPrice(iterationPriceId);
    }
}
