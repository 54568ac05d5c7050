/*
 * Implements the booster service over a remote client, and each request sends a fixed booster
 * version plus the session's user tag and player id. Claiming passes a reward id straight through
 * and returns the client's Completable. Finding the current booster maps the returned BoosterData
 * into a domain Booster that holds a Price and a boostable score.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.service;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoostPriceData;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoosterClient;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoosterData;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class ApiBoosterService implements BoosterService {
    /**
     * Sent as the first argument of every client call in this class.
     */
    private static final String BOOSTER_VERSION = "2";

    private final BoosterClient client;
    private final SessionConfiguration sessionConfiguration;

    /**
     * No mapping is needed here, since the client's Completable only signals success or failure.
     */
    public Completable claim(long boostRewardId) {
        return client.claim(BOOSTER_VERSION, sessionConfiguration.getUserTag()
                , sessionConfiguration.getPlayerId(), boostRewardId);
    }

    /**
     * Copies currency type and amount one to one, with no conversion.
     */
    private Price mapPrice(BoostPriceData boostPriceData) {
        return new Price(boostPriceData.getCurrencyType(), boostPriceData.getAmount());
    }

    private Booster mapBooster(BoosterData boosterData) {
        return new Booster(mapPrice(boosterData.getBoostPrice()), boosterData.getBoostableScore());
    }

    /**
     * Both the session's own player id and the given playerId are sent, and the two need not
     * match. An empty Maybe from the client stays empty, and each emitted value is turned into a
     * Booster by mapBooster.
     */
    public Maybe<Booster> findCurrentBooster(long playerId) {
        Maybe map = client.findBoosterInfo(BOOSTER_VERSION, sessionConfiguration.getUserTag()
                , sessionConfiguration.getPlayerId(), playerId)
                .map(new Function<BoosterData, Booster>() {
                    public final Booster apply(BoosterData it) {
                        return ApiBoosterService.this.mapBooster(it);
                    }
                });
        return map;
    }

    public ApiBoosterService(BoosterClient client, SessionConfiguration sessionConfiguration) {
        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }
}
