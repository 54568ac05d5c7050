/*
 * Wraps ExtraChanceRepository.clean in a Completable, so clearing runs only when the result is
 * subscribed, and again on every subscription; calling invoke alone does nothing.
 */
package com.drabenex.preguntados.extrachance.core.action;

import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class ClearExtraChance {
    final ExtraChanceRepository repository;

    public ClearExtraChance(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    public final Completable invoke() {
        return Completable.fromAction(new ClearExtraChance.CleanAction(this));
    }

    /**
     * Keeps the outer action to reach its repository when run.
     */
    static final class CleanAction implements Action {
        final ClearExtraChance action;

        @Override
        public final void run() {
            this.action.repository.clean();
        }

        CleanAction(ClearExtraChance action) {
            this.action = action;
        }
    }
}
