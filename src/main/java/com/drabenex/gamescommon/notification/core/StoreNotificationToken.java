package com.drabenex.gamescommon.notification.core;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

public class StoreNotificationToken {

    private TokenRepository tokenRepository;

    public StoreNotificationToken(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    /**
     * The put runs inside the lambda handed to Completable.defer, so exceptions from it go through putToken's
     * catch.
     */
    public Completable execute(String token) {
        return Completable.defer(() -> putToken(token));
    }

    public final CompletableSource putToken(String token) {
        try {
            tokenRepository.put(token);
            return Completable.complete();
        } catch (Exception err) {
            return Completable.error(err);
        }
    }
}
