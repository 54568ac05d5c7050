/*
 * Builds an ExtraChance from a NewExtraChance and stores it in the repository, delivered as a
 * Completable. The iteration and costs come from the info, and the question comes from the new
 * chance itself. Single.fromCallable defers the conversion to subscription, so an exception thrown
 * while converting reaches the subscriber as an error instead of escaping from invoke.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.domain.model.NewExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class SaveExtraChance {

    private final ExtraChanceRepository repository;

    public SaveExtraChance(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    private final ExtraChance toExtraChance(NewExtraChance chance) {
        ExtraChanceInfo info = chance.getInfo();
        // Everything except the question is taken from info.
        return new ExtraChance(info.getIteration(), chance.getQuestion(), info.getCosts());
    }

    public final Completable invoke(NewExtraChance newExtraChance) {

       Completable r = Single
                .fromCallable(new Callable<ExtraChance>() {
                    @Override
                    public final ExtraChance call() {
                        return toExtraChance(newExtraChance);
                    }
                })
                .flatMapCompletable(new Function<ExtraChance, CompletableSource>() {

                    @Override
                    public final Completable apply(ExtraChance it) {
                        // The Completable finishes when the repository's put finishes, and errors
                        // from put pass through unchanged.
                        return repository.put(it);
                    }
                });
       return r;
    }

}
