/*
 * Wraps the repository's clean call in a Completable, so clearing the stored extra chance can be
 * chained with other Rx steps.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class ClearExtraChance {

    private final ExtraChanceRepository repository;

    public ClearExtraChance(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    public final Completable invoke() {

        // fromAction defers clean() until subscription: nothing is cleared without a subscriber,
        // and each subscription clears again.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                ClearExtraChance.this.repository.clean();
            }
        });
        return completable;
    }
}
