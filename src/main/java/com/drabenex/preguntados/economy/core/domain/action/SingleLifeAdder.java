/*
 * Maps a lives count that passed the filter to the service call that grants a life, with the local
 * increment chained on completion.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class SingleLifeAdder<T, R> implements Function<Long, CompletableSource> {

    final DefaultAddSingleLife outer;

    SingleLifeAdder(DefaultAddSingleLife outer) {
        this.outer = outer;
    }

    @Override
    public final Completable apply(Long it) {
        // The count is ignored, and a service error skips the increment.
        return outer.singleLifeService.addSingleLife().doOnComplete(new IncrementLivesAction(this));
    }
}
