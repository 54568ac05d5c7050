package com.drabenex.gamescommon.notification.core;

import ht.b_2;
import ht.f_2;

public class StoreNotificationToken {

    private TokenRepository tokenRepository;

    public StoreNotificationToken(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    /**
     * The put runs inside the lambda handed to b_2.n, so exceptions from it go through putToken's
     * catch.
     */
    public b_2 execute(String token) {
        return b_2.n(() -> putToken(token));
    }

    public final f_2 putToken(String token) {
        try {
            tokenRepository.put(token);
            return b_2.i();
        } catch (Exception err) {
            return b_2.y(err);
        }
    }
}
