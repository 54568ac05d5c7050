/*
 * Wraps the lives lookup of GetLivesService in an RxJava Single, so callers get a Lives value or
 * an error.
 */
package com.drabenex.preguntados.core.action.lives;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.services.lives.GetLivesService;

import io.reactivex.rxjava3.core.Single;

public class GetLives {

    private final GetLivesService getLivesService;

    public GetLives(GetLivesService getLivesService) {
        this.getLivesService = getLivesService;
    }

    // Falls back to default lives when none are found
    public Single<Lives> execute() {
        // The service is called lazily, once per subscription. An empty result yields new Lives(),
        // which has zero lives, a limit of 3 and no unlimited flag.
        return Single.fromCallable(getLivesService::find)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .defaultIfEmpty(new Lives());
    }
}
