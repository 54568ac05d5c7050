/*
 * Fetches the player's attempts for a language from the remote client, for the user id fixed at
 * construction. The injected translator turns the raw PlayerAttemptsResponse into the domain
 * PlayerAttempts. Only map is applied, so a client error reaches the subscriber unchanged, and an
 * exception thrown by the translator is delivered as an error too.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.PlayerAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PlayerAttemptsResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ApiPlayerAttemptsService implements PlayerAttemptsService {

    private final PlayerAttemptsClient playerAttemptsClient;
    /**
     * The user id is captured once, so one instance always queries the same player.
     */
    private final long userId;
    private final PlayerAttemptsTranslator playerAttemptsTranslator;

    public ApiPlayerAttemptsService(PlayerAttemptsClient playerAttemptsClient,
                                    long userId,
                                    PlayerAttemptsTranslator playerAttemptsTranslator) {
        this.playerAttemptsClient = playerAttemptsClient;
        this.userId = userId;
        this.playerAttemptsTranslator = playerAttemptsTranslator;
    }

    @Override
    public Single<PlayerAttempts> get(String language) {
        Single<PlayerAttempts> attempts = playerAttemptsClient.get(userId, language)
                .map(new Function<PlayerAttemptsResponse, PlayerAttempts>() {
                    @Override
                    public final PlayerAttempts apply(PlayerAttemptsResponse it) {
                        return playerAttemptsTranslator.toAttempts(it);
                    }
                });
        return attempts;
    }

}
