/*
 * Requests or boosts a game bonus over the API and turns the response into a GameBonus. request
 * and boost run the same chain: build an ApiRequest from a prefix and the ids, and call the
 * endpoint with its id as a header. The reply times out after 8 seconds and then passes through
 * retryIfIOException and withApiRequestIdentifier. Null responses are dropped, and the factory
 * builds the bonus. The two differ only in prefix, endpoint and whether the factory builds the
 * plain or the boosted form. Instances hold no mutable state.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.common.core.repository.GameBonusRepository;
import com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory.GameBonusFactory;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Predicate;

public class GameBonusApiRepositoryV2 implements GameBonusRepository {

    /**
     * The separate prefixes keep the request and boost keys apart for the same user and game.
     */
    private static final String BONUS_ROULETTE_REQUEST_REFERRAL = "bonus_roulette_";
    private static final String BONUS_ROULETTE_BOOST_REFERRAL = "bonus_roulette_boost_";

    private static final int DELAY_IN_SECONDS = 2;
    private static final int MAX_RETRIES = 2;
    private static final long REQUEST_TIME_OUT = 8;

    private final BonusRouletteApiClient apiClient;
    private final GameBonusFactory gameBonusFactory;
    private final ApiRequestFactory requestFactory;

    public GameBonusApiRepositoryV2(BonusRouletteApiClient apiClient, GameBonusFactory gameBonusFactory, ApiRequestFactory requestFactory) {
        this.apiClient = apiClient;
        this.gameBonusFactory = gameBonusFactory;
        this.requestFactory = requestFactory;
    }

    @Override
    public Single<GameBonus> request(long userId, long gameId) {
        ApiRequest apiRequest = createApiRequest(userId, gameId, BONUS_ROULETTE_REQUEST_REFERRAL);

        // The request id is read once here, so the call is built with that single header value.
        Single<GameBonusResponse> single = apiClient
                .requestGameBonus(userId, gameId, apiRequest.getId())
                .timeout(8, TimeUnit.SECONDS);

        // The two 2s are the delay and retry count, in the same order that boost passes
        // DELAY_IN_SECONDS and MAX_RETRIES.
        single = SingleExtensionKt.retryIfIOException(single, 2, 2);
        single = SingleExtensionKt.withApiRequestIdentifier(single, apiRequest);

        // filter turns the Single into a Maybe, and toSingle makes an empty Maybe fail with
        // NoSuchElementException. Optional::get fails the same way when the factory returns an
        // empty Optional, so the caller sees an error rather than a missing bonus.
        return single.filter((Predicate<GameBonusResponse>) gameBonusResponse -> isResponsePresent(gameBonusResponse))
                .flatMapSingle(gameBonusResponse -> createFromResponse(gameBonusResponse)).toSingle().map(Optional::get);
    }

    public final Single<Optional<GameBonus>> createFromResponse(GameBonusResponse gameBonusResponse) {
        return Single.just(gameBonusFactory.createFrom(gameBonusResponse));
    }

    public final Single<Optional<GameBonus>> createBoostedFromResponse(GameBonusResponse gameBonusResponse) {
        return Single.just(gameBonusFactory.createBoostedFrom(gameBonusResponse));
    }

    public final boolean isResponsePresent(GameBonusResponse next) {
        return next != null;
    }

    /**
     * Runs the same chain as request, but the factory builds the boosted form.
     */
    @Override
    public Single<GameBonus> boost(long userId, long gameId) {
        ApiRequest apiRequest = createApiRequest(userId, gameId, BONUS_ROULETTE_BOOST_REFERRAL);

        Single<GameBonusResponse> single = apiClient
                .boostGameBonus(userId, gameId, apiRequest.getId())
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);

        single = SingleExtensionKt.retryIfIOException(single, DELAY_IN_SECONDS, MAX_RETRIES);
        single = SingleExtensionKt.withApiRequestIdentifier(single, apiRequest);

        return single.filter((Predicate<GameBonusResponse>) gameBonusResponse -> isResponsePresent(gameBonusResponse))
                .flatMapSingle(gameBonusResponse -> createBoostedFromResponse(gameBonusResponse)).toSingle().map(Optional::get);
    }

    public final ApiRequest createApiRequest(long userId, long gameId, String bonusRoulettePrefix) {
        return requestFactory.createRequest(buildReferralKey(bonusRoulettePrefix, userId, gameId));
    }

    // Idempotence key: prefix followed by "<userId>_<gameId>"
    public final String buildReferralKey(String bonusRoulettePrefix, long userId, long gameId) {
        // Example: the prefix "bonus_roulette_" with user 12 and game 34 gives
        // "bonus_roulette_12_34", and the boost prefix gives "bonus_roulette_boost_12_34".
        return bonusRoulettePrefix + userId + "_" + gameId;
    }
}
