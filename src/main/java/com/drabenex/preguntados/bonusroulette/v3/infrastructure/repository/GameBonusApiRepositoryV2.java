/*
 * Requests and boosts game bonuses over the bonus roulette API. Each call first builds an
 * ApiRequest from a referral made of a prefix, the user id and the game id, and sends its id as a
 * header. It then layers an 8-second timeout, the retry wrapper and the request-identifier wrapper
 * over the call. Finally it turns the response into a GameBonus through the factory, plain for
 * requests and boosted for boosts.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.core.repository.GameBonusRepository;
import com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory.GameBonusFactory;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

public class GameBonusApiRepositoryV2 implements GameBonusRepository {

    private static final String BONUS_ROULETTE_REQUEST_REFERRAL = "bonus_roulette_";
    private static final String BONUS_ROULETTE_BOOST_REFERRAL = "bonus_roulette_boost_";

    /**
     * Passed with DELAY_IN_SECONDS to retryIfIOException; REQUEST_TIME_OUT is in seconds.
     */
    private static final int MAX_RETRIES = 2;
    private static final int DELAY_IN_SECONDS = 2;
    private static final long REQUEST_TIME_OUT = 8L;

    private final BonusRouletteApiClient apiClient;
    private final GameBonusFactory gameBonusFactory;
    private final ApiRequestFactory requestFactory;

    public GameBonusApiRepositoryV2(BonusRouletteApiClient apiClient,
                                    GameBonusFactory gameBonusFactory,
                                    ApiRequestFactory requestFactory) {
        this.apiClient = apiClient;
        this.gameBonusFactory = gameBonusFactory;
        this.requestFactory = requestFactory;
    }

    @Override
    public Single<GameBonus> request(long userId, long gameId) {
        // The game id only reaches the referral here; requestGameBonus itself sends just the user
        // id.
        ApiRequest apiRequest = createApiRequest(userId, gameId, BONUS_ROULETTE_REQUEST_REFERRAL);
        Single<GameBonusResponse> gameBonusObservable = apiClient.requestGameBonus(userId, apiRequest.getId())
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);
        // Order matters: each step wraps the previous Single, so the timeout sits inside the retry
        // wrapper and the identifier wrapper sits outside both.
        gameBonusObservable = SingleExtensionKt.retryIfIOException(gameBonusObservable, MAX_RETRIES, DELAY_IN_SECONDS);
        gameBonusObservable = SingleExtensionKt.withApiRequestIdentifier(gameBonusObservable, apiRequest);
        // A null response is filtered out, which leaves an empty Maybe that toSingle turns into an
        // error; an empty Optional from the factory also fails, at Optional::get.
        return gameBonusObservable
                .filter(this::isValidResponse)
                .flatMapSingle(this::createGameBonus)
                .toSingle()
                .map(Optional::get);
    }

    @Override
    public Single<GameBonus> boost(long userId, long gameId) {
        // Uses the boost prefix, so the same user and game give a different referral than request
        // does.
        ApiRequest apiRequest = createApiRequest(userId, gameId, BONUS_ROULETTE_BOOST_REFERRAL);
        Single<GameBonusResponse> gameBonusObservable = apiClient.boostGameBonus(userId, gameId, apiRequest.getId())
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);
        gameBonusObservable = SingleExtensionKt.retryIfIOException(gameBonusObservable, MAX_RETRIES, DELAY_IN_SECONDS);
        gameBonusObservable = SingleExtensionKt.withApiRequestIdentifier(gameBonusObservable, apiRequest);
        return gameBonusObservable
                .filter(this::isValidResponse)
                .flatMapSingle(this::createBoostedGameBonus)
                .toSingle()
                .map(Optional::get);
    }

    public final boolean isValidResponse(GameBonusResponse response) {
        return response != null;
    }

    public final Single<Optional<GameBonus>> createGameBonus(GameBonusResponse response) {
        return Single.just(gameBonusFactory.createFrom(response));
    }

    public final Single<Optional<GameBonus>> createBoostedGameBonus(GameBonusResponse response) {
        return Single.just(gameBonusFactory.createBoostedFrom(response));
    }

    /**
     * Goes through requestFactory, whose ApiRequest supplies the id sent in the header.
     */
    public final ApiRequest createApiRequest(long userId, long gameId, String bonusRouletteRequestReferral) {
        return requestFactory.createRequest(
                buildReferral(
                        bonusRouletteRequestReferral,
                        userId,
                        gameId));
    }

    /**
     * E.g. prefix "bonus_roulette_boost_", user 42 and game 7 give "bonus_roulette_boost_42_7".
     */
    public final String buildReferral(String referral, long userId, long gameId) {
        return referral + userId + "_" + gameId;
    }
}
