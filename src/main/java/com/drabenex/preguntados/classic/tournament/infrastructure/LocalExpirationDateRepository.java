/*
 * Keeps a tournament expiration date as ISO text in preferences, keyed per user. put writes only
 * the user-specific key; get tries it first, then the plain shared key, and returns null when
 * neither has a value.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure;

import com.drabenex.preguntados.classic.tournament.core.domain.ExpirationDateRepository;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

import org.joda.time.DateTime;

public final class LocalExpirationDateRepository implements ExpirationDateRepository {

    public static final String EXPIRATION_DATE_KEY = "classic_tournament_expiration_date";

    private final LocalPreferences localPreferences;
    private final PlayerCredentials playerCredentials;
    public static final Companion Companion = new Companion();

    public LocalExpirationDateRepository(LocalPreferences localPreferences, PlayerCredentials playerCredentials) {
        this.localPreferences = localPreferences;
        this.playerCredentials = playerCredentials;
    }

    private String userExpirationKey() {
        // Reads the user id on each call; for example, id 42 gives
        // classic_tournament_expiration_date_42.
        return LocalExpirationDateRepository.EXPIRATION_DATE_KEY + "_" + playerCredentials.getUserId();
    }

    private String defaultExpirationKey() {
        return LocalExpirationDateRepository.EXPIRATION_DATE_KEY;
    }

    @Override
    public DateTime get() {
        String expirationDate = localPreferences.get(userExpirationKey());

        if (expirationDate == null) {
            expirationDate = localPreferences.get(defaultExpirationKey());
        }

        // DateTime.parse reads back the ISO-8601 text written by put; text in another format
        // throws.
        return expirationDate != null ? DateTime.parse(expirationDate) : null;
    }

    @Override
    public void put(DateTime expirationDate) {
        // expirationDate must not be null, since toString is called on it to produce the ISO-8601
        // text.
        localPreferences.put(userExpirationKey(), expirationDate.toString());
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
