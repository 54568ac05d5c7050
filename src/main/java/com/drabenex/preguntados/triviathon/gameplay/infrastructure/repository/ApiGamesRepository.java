/*
 * Creates a new single-mode game on the server and turns the reply into a domain Game. find reads
 * the user id and raw language, asks the request factory for an ApiRequest tagged with a per-user
 * referral, posts through GamesClient with an eight-second timeout and IO retries, then hands the
 * response to GameFactory. Each find call builds a new ApiRequest, while the retries resubscribe
 * to that same call and so send the same X-REQUEST-ID header.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.GameRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.LanguageRepresentation;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtilsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiGamesRepository implements GameRepository {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Prefix of the referral given to the request factory; the user id is appended, so user 42
     * gives single_mode_create_42.
     */
    private static final String SINGLE_MODE_REFERRAL = "single_mode_create_";
    private final GamesClient gamesClient;
    private final GameFactory gameFactory;
    private final GameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;
    private final UserIdProvider userIdProvider;

    public ApiGamesRepository(GamesClient gamesClient, GameFactory gameFactory, UserIdProvider userIdProvider, GameLanguage languageProvider, ApiRequestFactory requestFactory) {
        Intrinsics.checkParameterIsNotNull(gamesClient, "gamesClient");
        Intrinsics.checkParameterIsNotNull(gameFactory, "gameFactory");
        Intrinsics.checkParameterIsNotNull(userIdProvider, "userIdProvider");
        Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
        Intrinsics.checkParameterIsNotNull(requestFactory, "requestFactory");
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userIdProvider = userIdProvider;
        this.languageProvider = languageProvider;
        this.requestFactory = requestFactory;
    }

    private final String getSingleModeReferral() {
        return SINGLE_MODE_REFERRAL + this.userIdProvider.getUserId();
    }

    /**
     * The userId string must be decimal digits: Long.parseLong throws NumberFormatException
     * otherwise, after the ApiRequest is created but before any network call.
     */
    private final Single<GameResponse> fetchGame(String userId, LanguageRepresentation representation) {
        ApiRequest apiRequest = createApiRequest();
        // The timeout wraps only the raw call, so the retry operator added next sees each
        // attempt's timeout separately.
        Single<GameResponse> timeout = this.gamesClient.findGame(Long.parseLong(userId), apiRequest.getId(), representation).timeout(8L, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(timeout, "gamesClient.findGame(use\u2026out(8L, TimeUnit.SECONDS)");
        // withApiRequestIdentifier is applied outermost, around the retrying stream, so it covers
        // every attempt of this request.
        return RxUtilsKt.withApiRequestIdentifier(RxUtilsKt.retryIfIOException(timeout, 2L, 2L), apiRequest);
    }

    private final ApiRequest createApiRequest() {
        return this.requestFactory.createRequest(getSingleModeReferral());
    }

    @Override
    public Single<Game> find() {
        // The language is read on every call, so a change to the last played language applies to
        // the next game created.
        LanguageRepresentation representation = new LanguageRepresentation(this.languageProvider.getRawLanguage());
        // Errors from the request pass through this map unchanged, and an exception thrown by
        // GameFactory becomes an error of the returned Single.
        Single<Game> map = fetchGame(this.userIdProvider.getUserId(), representation).map(new Function<GameResponse, Game>() {
            @Override
            public final Game apply(GameResponse gameResponse) {
                Intrinsics.checkParameterIsNotNull(gameResponse, "it");
                return gameFactory.createFrom(gameResponse);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "findGame(userIdProvider.\u2026eFactory.createFrom(it) }");
        return map;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
