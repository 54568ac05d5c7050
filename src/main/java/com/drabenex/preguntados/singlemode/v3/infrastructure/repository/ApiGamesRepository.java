/*
 * Fetches the current single-mode game from the server and turns it into a Game. find reads the
 * user id and the last-played classic language, then posts them through GamesClientV3 with a
 * request id header. GameFactory converts the GameResponse. The request gets an 8-second timeout
 * and is wrapped by retryIfIOException with arguments 2 and 2. The result is then tagged with the
 * ApiRequest through withApiRequestIdentifier.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.repository.GameRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public final class ApiGamesRepository implements GameRepository {
    private final GamesClientV3 gamesClient;
    private final GameFactory gameFactory;
    private final CredentialsManager credentialManager;
    private final ClassicGameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;

    public ApiGamesRepository(
            GamesClientV3 gamesClient,
            GameFactory gameFactory,
            CredentialsManager credentialManager,
            ClassicGameLanguage languageProvider,
            ApiRequestFactory requestFactory) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.credentialManager = credentialManager;
        this.languageProvider = languageProvider;
        this.requestFactory = requestFactory;
    }


    @Override
    public Single<Game> find() {
        // The user id and language are read when find is called, not when the returned Single is
        // subscribed.
        return findGame(this.credentialManager.getUserId(), new LanguageRepresentation(languageProvider.getLanguage())).map(it -> gameFactory.createFrom(it));
    }

    private Single<GameResponse> findGame(long userId, LanguageRepresentation languageRepresentation) {
        // A single ApiRequest is used both for the header id and for the identifier wrapper, so
        // both refer to the same request.
        ApiRequest createApiRequest = createApiRequest();
        // The timeout is applied before the retry wrapper, so it bounds the Single that the retry
        // logic receives.
        Single<GameResponse> response = this.gamesClient.findGame(userId, createApiRequest.getId(), languageRepresentation).timeout(8, TimeUnit.SECONDS);
        return SingleExtensionKt.withApiRequestIdentifier(
                SingleExtensionKt.retryIfIOException(response, 2L, 2L),
                createApiRequest);
    }

    private ApiRequest createApiRequest() {
        return this.requestFactory.createRequest(buildRequestId());
    }

    /**
     * The id is the prefix followed by the user id. For example, user 42 gives
     * "single_mode_create_42", so every request for the same user builds the same string.
     */
    private String buildRequestId() {
        return SINGLE_MODE_REFERRAL + this.credentialManager.getUserId();
    }

    private static final class CompanionHolder {
        private CompanionHolder() {
        }
    }

    @Deprecated
    public static final CompanionHolder Companion = new CompanionHolder();
    private final static String SINGLE_MODE_REFERRAL = "single_mode_create_";
}
