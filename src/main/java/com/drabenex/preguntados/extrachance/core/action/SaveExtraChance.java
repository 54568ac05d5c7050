/*
 * Stores an extra chance in ExtraChanceRepository as a deferred two-step Completable:
 * BuildExtraChance turns the NewExtraChance into an ExtraChance on subscription, then
 * PutExtraChance hands it to repository.put, whose Completable becomes the result. Because the
 * build runs inside Single.fromCallable, exceptions from the NewExtraChance getters are delivered
 * as errors of the Completable.
 */
package com.drabenex.preguntados.extrachance.core.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.domain.model.NewExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public class SaveExtraChance {
    final ExtraChanceRepository repository;

    public SaveExtraChance(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    public final Completable invoke(NewExtraChance newExtraChance) {
        // Nothing is read from newExtraChance until subscription; the returned Completable
        // completes when the repository's put completes.
        return Single.fromCallable(new SaveExtraChance.BuildExtraChance(this, newExtraChance)).flatMapCompletable(new SaveExtraChance.PutExtraChance(this));
    }

    final ExtraChance toExtraChance(NewExtraChance newExtraChance) {
        // getInfo is read once into a local and supplies both iteration and costs, so a
        // NewExtraChance that maps lazily converts its info once instead of twice.
        ExtraChanceInfo info = newExtraChance.getInfo();
        return new ExtraChance(info.getIteration(), newExtraChance.getQuestion(), info.getCosts());
    }

    static final class BuildExtraChance implements Callable<ExtraChance> {
        final SaveExtraChance action;
        final NewExtraChance newExtraChance;

        @Override
        public ExtraChance call() {
            return this.action.toExtraChance(this.newExtraChance);
        }

        BuildExtraChance(SaveExtraChance action, NewExtraChance newExtraChance) {
            this.action = action;
            this.newExtraChance = newExtraChance;
        }
    }

    static final class PutExtraChance implements Function<ExtraChance, Completable> {
        final SaveExtraChance action;

        @Override
        public Completable apply(ExtraChance it) {
            return this.action.repository.put(it);
        }

        PutExtraChance(SaveExtraChance action) {
            this.action = action;
        }
    }
}
