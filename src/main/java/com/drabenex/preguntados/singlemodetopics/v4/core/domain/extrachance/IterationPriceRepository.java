/*
 * Looks up the iteration price for a question id, emitted asynchronously.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

import io.reactivex.Single;

public interface IterationPriceRepository {

    Single<IterationPrice> findIterationPrice(long questionId);
}
