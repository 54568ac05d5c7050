/*
 * Maps the stored lives from the provider's get-lives action into a LivesState: when those lives
 * arrive, it reads the LIVES balance from the economy service and asks the lives object whether
 * that balance counts as full.
 */
package com.drabenex.preguntados.lives.domain.action;

import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.lives.domain.model.LivesState;

import io.reactivex.rxjava3.core.Observable;

/**
 * Reads the user's lives: the stored lives and the wallet's LIVES balance.
 */
public class GetLives {

    public Observable<LivesState> execute() {
        return LivesInstanceProvider.provideGetLivesAction().execute()
                .map(lives -> {
                    long quantity = LivesInstanceProvider.providePreguntadosEconomyService().find("LIVES");
                    return new LivesState(quantity, lives.hasFullLives(quantity), lives.hasUnlimitedLives());
                })
                .toObservable();
    }
}
