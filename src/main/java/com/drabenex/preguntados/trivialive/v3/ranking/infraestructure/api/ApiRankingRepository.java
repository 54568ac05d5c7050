/*
 * Fetches the ranking over the network and turns the wire response into the domain Ranking.
 * findRanking calls RankingClient with the API version and the user id fixed at construction, then
 * maps each emitted RankingResponse through parseResponse. parseResponse builds the player list,
 * the currency and the optional user position. If the Maybe completes empty or fails,
 * parseResponse never runs and that outcome reaches the caller unchanged.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.PlayerRankingPosition;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.Ranking;
import com.drabenex.preguntados.trivialive.v3.ranking.core.domain.UserPosition;
import com.drabenex.preguntados.trivialive.v3.ranking.core.repository.RankingRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

public final class ApiRankingRepository implements RankingRepository {
    private final RankingClient apiClient;
    private final long userId;

    public ApiRankingRepository(RankingClient apiClient, long userId) {
        this.apiClient = apiClient;
        this.userId = userId;
    }

    /**
     * Reads both fields from the nested currency response, which must be present; a null there
     * throws inside map, and the Maybe then ends in error.
     */
    private final Currency toCurrency(RankingResponse rankingResponse) {
        return new Currency(rankingResponse.getCurrencyResponse().getSymbol(), rankingResponse.getCurrencyResponse().getIsoCode());
    }

    /**
     * The response may lack a user position; null is passed through to Ranking rather than
     * replaced with a default.
     */
    private final UserPosition toUserPosition(UserPositionResponse userPositionResponse) {
        if (userPositionResponse != null) {
            return new UserPosition(userPositionResponse.getPosition(), userPositionResponse.getEarnings());
        }
        return null;
    }

    private final List<PlayerRankingPosition> toPlayerRankingPositions(RankingResponse rankingResponse) {
        List<PlayerRankingPositionResponse> ranking = rankingResponse.getRanking();
        // collectionSizeOrDefault returns the list's size as the initial capacity and falls back
        // to 10 only when the value is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(ranking, 10));
        Iterator<PlayerRankingPositionResponse> it = ranking.iterator();
        while (it.hasNext()) {
            PlayerRankingPositionResponse playerRankingPositionResponse = it.next();
            // Copies each entry's ids, name and earnings in the order the server sent them, so the
            // ranking order is kept as received.
            arrayList.add(new PlayerRankingPosition(playerRankingPositionResponse.getUserId(), playerRankingPositionResponse.getFacebookId(), playerRankingPositionResponse.getName(), playerRankingPositionResponse.getEarnings()));
        }
        return arrayList;
    }

    private final Ranking parseResponse(RankingResponse rankingResponse) {
        List<PlayerRankingPosition> playerRankingPositions = toPlayerRankingPositions(rankingResponse);
        return new Ranking(playerRankingPositions, toCurrency(rankingResponse), toUserPosition(rankingResponse.getUserPositionResponse()));
    }

    @Override
    public Maybe<Ranking> findRanking() {
        // Sends "3" as the API version header. The function passed to map converts each
        // RankingResponse through parseResponse.
        Maybe<Ranking> map = this.apiClient.getRanking("3", this.userId).map(new Function<RankingResponse, Ranking>() {
            @Override
            public final Ranking apply(RankingResponse it) {
                return ApiRankingRepository.this.parseResponse(it);
            }
        });
        return map;
    }


}
