package com.drabenex.gamescommon.notification.core;

import c1.e_2;

public class GetLocalNotificationToken {

    private TokenRepository tokenRepository;

    public GetLocalNotificationToken(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    /**
     * Returns whatever the injected repository holds, unchanged.
     */
    public e_2<String> execute() {
        return tokenRepository.getToken();
    }

}
