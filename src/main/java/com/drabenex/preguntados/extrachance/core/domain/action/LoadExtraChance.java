/*
 * Refreshes the stored extra chance from the service, using the game id and category in info. A
 * returned value is written to the repository with put. An empty result or a service error instead
 * clears the repository, and the error is swallowed, so the returned Completable still completes.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class LoadExtraChance {

    private final ExtraChanceService service;
    private final ExtraChanceRepository repository;

    public LoadExtraChance(ExtraChanceService service, ExtraChanceRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    private final void cleanRepository() {
        repository.clean();
    }

    public final Completable invoke(ExtraChanceInfo info) {

      Completable r =  service.get(info.getGameId(), info.getCategory())
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        cleanRepository();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        cleanRepository();
                    }
                })
                .onErrorComplete()
                .flatMapCompletable(new Function<ExtraChance, CompletableSource>() {

                @Override
                public final Completable apply(ExtraChance it) {
                    return repository.put(it);
                }
            });

        return r;
    }
}
