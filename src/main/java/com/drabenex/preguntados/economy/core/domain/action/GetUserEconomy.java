/*
 * Fetches the user economy from the service and stores it in the repository. A fetch error is
 * replaced by an EmptyEconomy, so that error never reaches the caller: either the real or the
 * empty economy is stored.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import com.drabenex.preguntados.economy.core.domain.model.Economy;
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;
import com.drabenex.preguntados.economy.core.service.EconomyService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class GetUserEconomy {

    private final EconomyService economyService;

    private final EconomyRepository economyRepository;

    public GetUserEconomy(EconomyService economyService, EconomyRepository economyRepository) {
        this.economyService = economyService;
        this.economyRepository = economyRepository;
    }

    private final Economy createEmptyEconomy() {
        return new EmptyEconomy();
    }

    public final Completable invoke() {
        // The empty economy is built when invoke runs, not when an error occurs, so every
        // subscription to the returned Completable reuses that one instance.
        return economyService.getEconomy()
                .onErrorReturnItem(createEmptyEconomy())
                .flatMapCompletable(new Function<Economy, CompletableSource>() {
                    @Override
                    public final Completable apply(Economy economy) {
                        // The repository's Completable becomes the result, so completion means the
                        // economy has been stored.
                        return economyRepository.put(economy);
                    }
                });
    }
}
