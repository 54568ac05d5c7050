/*
 * Removes the stored notification token from both repositories it is given, the main one first and
 * then the Flutter one, returning nothing and stopping at the first exception.
 */
package com.drabenex.gamescommon.notification.core;

public class ClearNotificationToken {

    private final TokenRepository tokenRepository;
    private final TokenRepository flutterTokenRepository;

    public ClearNotificationToken(TokenRepository tokenRepository, TokenRepository flutterTokenRepository) {
        this.tokenRepository = tokenRepository;
        this.flutterTokenRepository = flutterTokenRepository;
    }

    public void execute() {
        this.tokenRepository.removeToken();
        this.flutterTokenRepository.removeToken();
    }

}
