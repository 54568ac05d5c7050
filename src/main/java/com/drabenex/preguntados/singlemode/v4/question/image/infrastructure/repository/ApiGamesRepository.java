/*
 * Fetches the logged-in user's single-player game from the v4 endpoint and turns the response into
 * a Game through GameFactory. find reads the language and user id. fetchGame then asks the factory
 * for a new ApiRequest named by referralName and sends the POST with that request's id as header.
 * It wraps the call in an 8-second timeout, the IO-error retry and the request identifier.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.GameRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.LanguageRepresentation;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiGamesRepository implements GameRepository {
    /**
     * Prefix of the referral name; with user id 42 the name becomes "single_mode_create_42".
     */
    private static final String SINGLE_MODE_REFERRAL = "single_mode_create_";
    @Deprecated public static final RepositoryCompanion Companion = new RepositoryCompanion(null);
    private final CredentialsManager credentialManager;
    private final GamesClientV4 gamesClient;
    private final GameFactory gameFactory;
    private final ClassicGameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;

    private static final class RepositoryCompanion {
        private RepositoryCompanion() {
        }

        public RepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ApiGamesRepository(GamesClientV4 gamesClientV4,
        GameFactory gameFactory,
        CredentialsManager credentialManager,
        ClassicGameLanguage languageProvider,
        ApiRequestFactory apiRequestFactory) {
        Intrinsics.checkParameterIsNotNull(gamesClientV4, "gamesClient");
        Intrinsics.checkParameterIsNotNull(gameFactory, "gameFactory");
        Intrinsics.checkParameterIsNotNull(credentialManager, "credentialManager");
        Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
        Intrinsics.checkParameterIsNotNull(apiRequestFactory, "requestFactory");
        this.gamesClient = gamesClientV4;
        this.gameFactory = gameFactory;
        this.credentialManager = credentialManager;
        this.languageProvider = languageProvider;
        this.requestFactory = apiRequestFactory;
    }

    private final String referralName() {
        return SINGLE_MODE_REFERRAL + this.credentialManager.getUserId();
    }

    private final Single<GameResponse> fetchGame(long userId, LanguageRepresentation representation) {
        ApiRequest newApiRequest = newApiRequest();
        // The request id is read once while the call is built, so every subscription to this
        // Single, retries included, sends the same X-REQUEST-ID header. The timeout is attached to
        // the bare call before it is given to the retry wrapper.
        Single<GameResponse> gameSingle = this.gamesClient.findGame(userId, newApiRequest.getId(), representation).timeout(8, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(gameSingle, "gamesClient.findGame(use…out(8L, TimeUnit.SECONDS)");
        // The same ApiRequest object goes to withApiRequestIdentifier, which keeps the header id
        // and the wrapper's request in step.
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(gameSingle, 2L, 2L), newApiRequest);
    }

    private final ApiRequest newApiRequest() {
        return this.requestFactory.createRequest(referralName());
    }

    @Override
    public Single<Game> find() {
        // Language and user id are read when find is called, not when the returned Single is
        // subscribed. A language change after this point does not affect the request.
        String language = this.languageProvider.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "languageProvider.language");
        // Only a successful response reaches gameFactory.createFrom. Timeouts, errors left after
        // retrying and exceptions from the factory all arrive as errors of the returned Single.
        Single<Game> game = fetchGame(this.credentialManager.getUserId(), new LanguageRepresentation(language)).map(new Function<GameResponse, Game>() {
            @Override
            public Game apply(GameResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return ApiGamesRepository.this.gameFactory.createFrom(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(game, "findGame(credentialManag…eFactory.createFrom(it) }");
        return game;
    }
}
