/*
 * Fetches the attempts of one player for a given language and turns the server response into a
 * domain PlayerAttempts. The user id is fixed when the service is built, so each call supplies
 * only the language. The client's Single is mapped through PlayerAttemptsTranslator, which throws
 * when a category or currency name is unknown, and that makes the returned Single fail.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.PlayerAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.PlayerAttemptsResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiPlayerAttemptsService implements PlayerAttemptsService {

    private final PlayerAttemptsClient playerAttemptsClient;
    /**
     * Bound once per instance, so every request made by this service is for this same user.
     */
    private final long userId;
    private final PlayerAttemptsTranslator playerAttemptsTranslator;

    public ApiPlayerAttemptsService(PlayerAttemptsClient playerAttemptsClient, long userId, PlayerAttemptsTranslator playerAttemptsTranslator) {
        Intrinsics.checkParameterIsNotNull(playerAttemptsClient, "playerAttemptsClient");
        Intrinsics.checkParameterIsNotNull(playerAttemptsTranslator, "playerAttemptsTranslator");
        this.playerAttemptsClient = playerAttemptsClient;
        this.userId = userId;
        this.playerAttemptsTranslator = playerAttemptsTranslator;
    }

    @Override
    public Single<PlayerAttempts> get(String language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        // The translation runs only when the returned Single is subscribed and the client emits a
        // response; nothing is fetched by calling get alone.
        Single<PlayerAttempts> attempts = playerAttemptsClient.get(userId, language).map(new Function<PlayerAttemptsResponse, PlayerAttempts>() {
            @Override
            public final PlayerAttempts apply(PlayerAttemptsResponse playerAttemptsResponse) {
                Intrinsics.checkParameterIsNotNull(playerAttemptsResponse, "it");
                return playerAttemptsTranslator.toAttempts(playerAttemptsResponse);
            }
        });
        // Fails with an exception if the chained Single is null, so callers never receive a null
        // instead of a stream.
        Intrinsics.checkExpressionValueIsNotNull(attempts, "playerAttemptsClient.get…anslator.toAttempts(it) }");
        return attempts;
    }
}
