/*
 * Fetches a single-mode game for a category from the server and turns the response into a domain
 * Game. find builds the request body from the last played language and the given category, then
 * requestGame picks one of two client calls depending on a feature toggle: a plain POST, or one
 * sent with a request id header, an 8-second timeout and retry wrapping. The user id from the
 * credentials manager fills the URL path and also the request identifier text.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.GameRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class ApiGamesRepository implements GameRepository {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    private final GamesClientV3 gamesClient;
    final GameFactory gameFactory;
    private final CredentialsManager credentialsManager;
    private final ClassicGameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;
    private final FeatureToggleService featureToggleService;

    public ApiGamesRepository(GamesClientV3 gamesClient,
                              GameFactory gameFactory,
                              CredentialsManager credentialManager,
                              ClassicGameLanguage languageProvider,
                              ApiRequestFactory requestFactory,
                              FeatureToggleService featureToggleService) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.credentialsManager = credentialManager;
        this.languageProvider = languageProvider;
        this.requestFactory = requestFactory;
        this.featureToggleService = featureToggleService;
    }

    @Override
    public Single<Game> find(String questionsCategory) {
        // The language is read on each call, so every find uses whatever language was last played,
        // not one fixed when this repository was built.
        CreateGameRepresentation createGameRepresentation = new CreateGameRepresentation(this.languageProvider.getLanguage(), questionsCategory);
        // The mapping to Game runs only when the client Single succeeds; client errors pass
        // through map unchanged to the subscriber.
        return requestGame(this.credentialsManager.getUserId(), createGameRepresentation).map(response -> gameFactory.createFrom(response));
    }

    private Single<GameResponse> requestGame(long userId, CreateGameRepresentation representation) {
        Single findGame;
        // With idempotence enabled the request carries an id, times out after 8 seconds and is retried on IO errors
        if (this.featureToggleService.findToggle(Tags.IS_SINGLE_MODE_IDEMPOTENCE_ENABLED.getValue()).blockingGet().isEnabled()) {
            ApiRequest createApiRequest = createApiRequest();
            // The timeout wraps the raw client call and the retry wrapper wraps that, so the
            // 8-second limit sits inside retryIfIOException; the outer call then attaches the same
            // ApiRequest whose id went into the header.
            findGame = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(this.gamesClient.findGame(userId, createApiRequest.getId(), representation).timeout(8L, TimeUnit.SECONDS), 2L, 2L), createApiRequest);
        } else {
            findGame = this.gamesClient.findGame(userId, representation);
        }
        return findGame;
    }

    private ApiRequest createApiRequest() {
        return this.requestFactory.createRequest(buildRequestIdentifier());
    }

    private String buildRequestIdentifier() {
        // For user id 42 this yields single_mode_create_42, so every create request from one user
        // passes the same text to the request factory.
        return "single_mode_create_" + this.credentialsManager.getUserId();
    }

    private static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
