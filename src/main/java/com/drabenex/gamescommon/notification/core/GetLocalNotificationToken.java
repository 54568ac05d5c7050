/*
 * Passes straight through to the repository's getToken, so whether the Optional is empty follows
 * that repository's own storage rules.
 */
package com.drabenex.gamescommon.notification.core;

import com.annimon.stream.Optional;

public class GetLocalNotificationToken {

    private TokenRepository tokenRepository;

    public GetLocalNotificationToken(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    public Optional<String> execute() {
        return tokenRepository.getToken();
    }

}
