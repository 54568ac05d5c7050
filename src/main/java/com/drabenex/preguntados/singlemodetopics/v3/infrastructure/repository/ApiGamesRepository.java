/*
 * Starts a single-mode topics game on the server and turns the reply into a domain Game. find
 * builds a create-game body from the last played classic language, the given category and
 * referral, then calls createGame for the logged-in user. createGame makes one ApiRequest keyed by
 * a referral id, sends its id in the X-REQUEST-ID header, limits the call to eight seconds, and
 * wraps it with the IO retry and request-identifier helpers. The request object is made when find
 * runs, but the HTTP call waits until the returned Single is subscribed.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.GameRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GameResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class ApiGamesRepository implements GameRepository {

    /**
     * Prefix for the referral id passed to the request factory; the user id is appended, so user
     * 42 gives single_mode_create_42.
     */
    private static final String SINGLE_MODE_REFERRAL = "single_mode_create_";

    private final GameClient gamesClient;
    private final GameFactory gameFactory;
    private final CredentialsManager credentialManager;
    private final ClassicGameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;

    public ApiGamesRepository(GameClient gamesClient,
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


    private Single<GameResponse> createGame(long userId, CreateGameRepresentation body) {
        ApiRequest request = createApiRequest();
        // Each createGame call makes its own request object, whose id goes in the header, and the
        // Single fails with a TimeoutException if no response arrives within 8 seconds.
        Single<GameResponse> response = gamesClient.startGame(userId, request.getId(), body).timeout(8, TimeUnit.SECONDS);
        // The timed-out stream goes to the IO retry helper with arguments 2 and 2, and that result
        // goes, together with the same request, to the request-identifier helper.
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(response, 2, 2), request);
    }

    private ApiRequest createApiRequest() {
        return requestFactory.createRequest(buildReferralId());
    }

    @Override
    public Single<Game> find(String questionsCategory, String referral) {
        CreateGameRepresentation createGameRequest = new CreateGameRepresentation(
                languageProvider.getLanguage(), questionsCategory, referral);
        // A raw Function with a typed apply and an Object apply that casts to GameResponse; the
        // map turns each response into a Game through gameFactory, and the raw Single is returned
        // as Single<Game>.
        Single result = createGame(credentialManager.getUserId(), createGameRequest).map(
                new Function() {
                    public final Game apply(GameResponse it) {
                        return gameFactory.createFrom(it);
                    }

                    @Override
                    public Object apply(Object response) {
                        return apply((GameResponse) response);
                    }
                });
        return result;
    }

    /**
     * Reads the user id from the credentials manager on each call instead of taking it as a
     * parameter.
     */
    private String buildReferralId() {
        return SINGLE_MODE_REFERRAL + credentialManager.getUserId();
    }
}
